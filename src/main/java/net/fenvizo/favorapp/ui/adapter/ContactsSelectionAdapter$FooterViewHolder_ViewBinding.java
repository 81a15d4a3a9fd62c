/*
 * Binds the footer holder's loading layout from its inflated row view and releases it again;
 * unbind may be called only once per binding.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ContactsSelectionAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ContactsSelectionAdapter.FooterViewHolder target;

  public ContactsSelectionAdapter$FooterViewHolder_ViewBinding(
      ContactsSelectionAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewGroup; the quoted field name appears in that
    // error.
    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ContactsSelectionAdapter.FooterViewHolder target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
