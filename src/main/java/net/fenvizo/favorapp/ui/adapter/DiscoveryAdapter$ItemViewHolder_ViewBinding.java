/*
 * Fills every view field of a DiscoveryAdapter.ItemViewHolder by looking up its id inside the row
 * view, and clears those fields again on unbind. The constructor runs first and does all the
 * lookups, then unbind may run once to release the views. Each lookup is required, so the row
 * layout must hold all 28 ids with views of the declared classes. A second unbind call fails
 * rather than clearing twice.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class DiscoveryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private DiscoveryAdapter.ItemViewHolder target;

  /**
   * source is the inflated row view whose descendants are searched; a missing id or a view of the
   * wrong class stops construction with an error.
   */
  public DiscoveryAdapter$ItemViewHolder_ViewBinding(DiscoveryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when this view is absent or
    // not a TextView.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.bookmark = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'bookmark'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.eventVenue = Utils.findRequiredViewAsType(source, R.id.eventVenue, "field 'eventVenue'", TextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Container views are looked up as ViewGroup, so any layout class in the XML satisfies the
    // cast.
    target.analysisLayout = Utils.findRequiredViewAsType(source, R.id.analysisLayout, "field 'analysisLayout'", ViewGroup.class);
    target.analysisIcon = Utils.findRequiredViewAsType(source, R.id.analysisIcon, "field 'analysisIcon'", ImageView.class);
    target.discoveryCommentLayout = Utils.findRequiredViewAsType(source, R.id.discoveryCommentLayout, "field 'discoveryCommentLayout'", ViewGroup.class);
    target.discoveryComments = Utils.findRequiredViewAsType(source, R.id.discoveryComments, "field 'discoveryComments'", TextView.class);
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.rateLayout, "field 'rateLayout'", ViewGroup.class);
    target.rateValue = Utils.findRequiredViewAsType(source, R.id.rateValue, "field 'rateValue'", TextView.class);
    // The commenter picture must be a CircleImageView from the circleimageview library, not a
    // plain ImageView.
    target.commenterPicture = Utils.findRequiredViewAsType(source, R.id.commenterPicture, "field 'commenterPicture'", CircleImageView.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenterName, "field 'commenterName'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.commentDate, "field 'commentDate'", TextView.class);
    target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.lastCommentLayout, "field 'lastCommentLayout'", ViewGroup.class);
    target.newTag = Utils.findRequiredViewAsType(source, R.id.newTag, "field 'newTag'", TextView.class);
    target.actionsLayout = Utils.findRequiredViewAsType(source, R.id.actionsLayout, "field 'actionsLayout'", ViewGroup.class);
    // The divider field is a plain View, so it is looked up without a class check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.clickableLayout = Utils.findRequiredViewAsType(source, R.id.clickableLayout, "field 'clickableLayout'", ViewGroup.class);
    target.ivRetry = Utils.findRequiredViewAsType(source, R.id.ivRetry, "field 'ivRetry'", ImageView.class);
    // Unlike the other containers, this one must be a LinearLayout exactly, because the field is
    // declared with that type.
    target.llCommentStatus = Utils.findRequiredViewAsType(source, R.id.llCommentStatus, "field 'llCommentStatus'", LinearLayout.class);
    target.commentStatus = Utils.findRequiredViewAsType(source, R.id.commentStatus, "field 'commentStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the holder's views are nulled.
    DiscoveryAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time lands here, because the first call already set the field to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views reachable; the holder
    // must not use these fields after unbind.
    target.type = null;
    target.more = null;
    target.image = null;
    target.bookmark = null;
    target.title = null;
    target.eventVenue = null;
    target.locationIcon = null;
    target.category = null;
    target.date = null;
    target.analysisLayout = null;
    target.analysisIcon = null;
    target.discoveryCommentLayout = null;
    target.discoveryComments = null;
    target.rateLayout = null;
    target.rateValue = null;
    target.commenterPicture = null;
    target.commenterName = null;
    target.commentText = null;
    target.readMore = null;
    target.commentDate = null;
    target.lastCommentLayout = null;
    target.newTag = null;
    target.actionsLayout = null;
    target.divider = null;
    target.clickableLayout = null;
    target.ivRetry = null;
    target.llCommentStatus = null;
    target.commentStatus = null;
  }
}
