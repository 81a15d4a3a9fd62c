/*
 * Binds the item holder's name TextView from the row view when constructed and clears it on
 * unbind; unbind may run only once, because the cleared target makes a repeat call throw.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class UnitCommitteesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UnitCommitteesAdapter.ItemViewHolder target;

  public UnitCommitteesAdapter$ItemViewHolder_ViewBinding(UnitCommitteesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitCommitteesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the row view be released once the holder is unbound.
    target.name = null;
  }
}
