/*
 * Binds the six views of a PackagesAdapter row holder by id and clears them again on unbind. The
 * constructor looks each id up in the source view and casts it to the field's type. A missing view
 * or a view of the wrong type makes findRequiredViewAsType throw, with the field named in its
 * message.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class PackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.ViewHolder target;

  @UiThread
  public PackagesAdapter$ViewHolder_ViewBinding(PackagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.wrapperLayout = Utils.findRequiredViewAsType(source, R.id.wrapperLayout, "field 'wrapperLayout'", ViewGroup.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unitPrice, "field 'unitPrice'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", TextView.class);
    target.remaining = Utils.findRequiredViewAsType(source, R.id.remaining, "field 'remaining'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagesAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperLayout = null;
    target.packageName = null;
    target.unitPrice = null;
    target.sold = null;
    target.remaining = null;
    target.amount = null;
  }
}
