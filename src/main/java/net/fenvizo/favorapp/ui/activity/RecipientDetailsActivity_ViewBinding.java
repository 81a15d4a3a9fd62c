/*
 * Finds each of the nineteen views RecipientDetailsActivity declares for binding by id under a
 * root view and stores them in the activity's matching fields. By default the root is the window's
 * decor view. unbind clears every one of those fields so the activity stops referencing its views.
 * The binding keeps its target only between construction and the first unbind, which makes a
 * second unbind fail.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class RecipientDetailsActivity_ViewBinding implements Unbinder {
  private RecipientDetailsActivity target;

  public RecipientDetailsActivity_ViewBinding(RecipientDetailsActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RecipientDetailsActivity_ViewBinding(RecipientDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not the requested type. The
    // quoted field name appears in that error message, so a layout change surfaces here at bind
    // time.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", ViewGroup.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.alias = Utils.findRequiredViewAsType(source, R.id.alias, "field 'alias'", TextView.class);
    target.favorAppID = Utils.findRequiredViewAsType(source, R.id.favorAppID, "field 'favorAppID'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.businessCardPicture = Utils.findRequiredViewAsType(source, R.id.businessCardPicture, "field 'businessCardPicture'", CircleImageView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ViewGroup.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ViewGroup.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RecipientDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls cover the same nineteen fields set in the constructor, so a view added to one
    // list must be added to the other.
    target.coordinatorLayout = null;
    target.back = null;
    target.pictureLayout = null;
    target.picture = null;
    target.name = null;
    target.alias = null;
    target.favorAppID = null;
    target.gender = null;
    target.country = null;
    target.about = null;
    target.businessCardPicture = null;
    target.company = null;
    target.position = null;
    target.address = null;
    target.email = null;
    target.mobile = null;
    target.download = null;
    target.share = null;
    target.forward = null;
  }
}
