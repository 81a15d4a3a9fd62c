/*
 * Fills the footerLoadingLayout field of a ContactsAdapter.FooterViewHolder from the row view by
 * id, and clears it on unbind. findRequiredViewAsType fails if the layout lacks that id or the
 * view is not a ViewGroup.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ContactsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.FooterViewHolder target;

  public ContactsAdapter$FooterViewHolder_ViewBinding(ContactsAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.FooterViewHolder target = this.target;
    // The holder is released on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
