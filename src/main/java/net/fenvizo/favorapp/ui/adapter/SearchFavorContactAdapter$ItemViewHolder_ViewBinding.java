/*
 * Looks up the five views of a contact row (image, name, profile id text, row container and
 * checkbox) in the given root view and stores them on the item holder; unbind drops all of them
 * again.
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

public class SearchFavorContactAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchFavorContactAdapter.ItemViewHolder target;

  public SearchFavorContactAdapter$ItemViewHolder_ViewBinding(
      SearchFavorContactAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view found there has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profileId, "field 'profileId'", TextView.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", ViewGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchFavorContactAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.image = null;
    target.name = null;
    target.profileId = null;
    target.row = null;
    target.checkbox = null;
  }
}
