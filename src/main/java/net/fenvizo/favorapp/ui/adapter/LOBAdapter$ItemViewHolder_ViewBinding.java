/*
 * Finds the row's name TextView in the given root view and stores it on the holder, then clears it
 * on unbind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class LOBAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LOBAdapter.ItemViewHolder target;

  public LOBAdapter$ItemViewHolder_ViewBinding(LOBAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LOBAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call throw instead of silently clearing
    // again.
    this.target = null;

    target.name = null;
  }
}
