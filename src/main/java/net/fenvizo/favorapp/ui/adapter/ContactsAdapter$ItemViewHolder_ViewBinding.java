/*
 * Fills the image, name, profileId, row and checkbox fields of a ContactsAdapter.ItemViewHolder
 * from the row view by id, checking each view's type, and sets them back to null on unbind. The
 * holder's constructor runs this through ButterKnife.bind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class ContactsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ItemViewHolder target;

  public ContactsAdapter$ItemViewHolder_ViewBinding(ContactsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if contact_row_layout lacks the id or holds a different view
    // type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profileId, "field 'profileId'", TextView.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", ViewGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ItemViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.profileId = null;
    target.row = null;
    target.checkbox = null;
  }
}
