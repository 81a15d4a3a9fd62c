/*
 * Fills the package-row holder's five text views, including the sold-quantity label, from the
 * row's root view, and nulls them again on unbind. Every lookup is required, so a row layout
 * without one of these ids fails at construction. The holder reference is cleared before the
 * fields, and a second unbind throws because that reference is already null.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class AttendeesAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  private AttendeesAdapter.PackageViewHolder target;

  @UiThread
  public AttendeesAdapter$PackageViewHolder_ViewBinding(AttendeesAdapter.PackageViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    target.soldQty = Utils.findRequiredViewAsType(source, R.id.soldQty, "field 'soldQty'", TextView.class);
    target.respondDate = Utils.findRequiredViewAsType(source, R.id.respondDate, "field 'respondDate'", TextView.class);
    target.respondTime = Utils.findRequiredViewAsType(source, R.id.respondTime, "field 'respondTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeesAdapter.PackageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userType = null;
    target.soldQty = null;
    target.respondDate = null;
    target.respondTime = null;
  }
}
