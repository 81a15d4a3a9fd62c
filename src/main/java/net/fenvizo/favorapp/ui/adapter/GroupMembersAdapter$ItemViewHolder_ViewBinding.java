/*
 * Fills the five view fields of a member-row ItemViewHolder from its inflated layout and nulls
 * them on unbind. ButterKnife.bind in the holder's constructor runs this before bindView reads any
 * of the fields.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class GroupMembersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.ItemViewHolder target;

  public GroupMembersAdapter$ItemViewHolder_ViewBinding(GroupMembersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field from its description string, when the id is absent from
    // the layout or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profileId, "field 'profileId'", TextView.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", ViewGroup.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupMembersAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any further unbind call fails the check above
    // instead of nulling fields twice.
    this.target = null;

    target.image = null;
    target.name = null;
    target.profileId = null;
    target.row = null;
    target.admin = null;
  }
}
