/*
 * Finds the footer's loading container in the given root view and stores it on the holder, then
 * clears that reference again on unbind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class LOBAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private LOBAdapter.FooterViewHolder target;

  public LOBAdapter$FooterViewHolder_ViewBinding(LOBAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LOBAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes unbind single-use: a second call finds null and throws
    // IllegalStateException.
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
