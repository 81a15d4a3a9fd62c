/*
 * Fills the five view fields of a contact row holder from its inflated row view, and clears them
 * on unbind so the holder no longer points at those views. Each lookup throws if its id is missing
 * from the row or has another type.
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

public class ContactsSelectionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContactsSelectionAdapter.ItemViewHolder target;

  public ContactsSelectionAdapter$ItemViewHolder_ViewBinding(
      ContactsSelectionAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the given id and casts the result to
    // the named class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profileId, "field 'profileId'", TextView.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", ViewGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ContactsSelectionAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.profileId = null;
    target.row = null;
    target.checkbox = null;
  }
}
