/*
 * Binds the footer holder's loading layout by id and clears it on unbind. A missing or mistyped
 * view throws, naming the field, and a second unbind throws because the target is already null.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class RequestsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RequestsAdapter.FooterViewHolder target;

  @UiThread
  public RequestsAdapter$FooterViewHolder_ViewBinding(RequestsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
