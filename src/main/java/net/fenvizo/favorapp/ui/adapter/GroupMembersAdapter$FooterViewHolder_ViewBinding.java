/*
 * Looks up the footer's loading container in an inflated view, stores it on a FooterViewHolder and
 * clears it again on unbind. The lookup runs from ButterKnife.bind in the holder's constructor,
 * and calling unbind twice throws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class GroupMembersAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.FooterViewHolder target;

  public GroupMembersAdapter$FooterViewHolder_ViewBinding(GroupMembersAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the layout or the view is not a
    // ViewGroup.
    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GroupMembersAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
