/*
 * Binds the row holder's checkbox field to the view with id item when built, and nulls it on
 * unbind. The lookup is required and typed, so a missing or non-CheckBox view throws at
 * construction. A second unbind throws, since the holder reference is cleared on the first.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ViewHolder target;

  @UiThread
  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCheckBox = Utils.findRequiredViewAsType(source, R.id.item, "field 'itemCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckBox = null;
  }
}
