/*
 * Binds the footer holder's loading layout from its item view when constructed and releases that
 * reference on unbind, using the target field as a one-shot marker.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class UnitCommitteesAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private UnitCommitteesAdapter.FooterViewHolder target;

  public UnitCommitteesAdapter$FooterViewHolder_ViewBinding(UnitCommitteesAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Looks up footerLoadingLayout by id in the footer view and assigns it to the holder field.
    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UnitCommitteesAdapter.FooterViewHolder target = this.target;
    // Target is cleared before the fields, so any second unbind call fails here instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
