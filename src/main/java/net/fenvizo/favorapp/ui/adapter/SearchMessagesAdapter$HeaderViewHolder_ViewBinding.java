/*
 * Binds the header holder's header TextView, found by id in the inflated row, and releases it on
 * unbind; the id comes from the production R class imported here, not the app R class that the
 * other bindings use.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class SearchMessagesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchMessagesAdapter.HeaderViewHolder target;

  public SearchMessagesAdapter$HeaderViewHolder_ViewBinding(
      SearchMessagesAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMessagesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
