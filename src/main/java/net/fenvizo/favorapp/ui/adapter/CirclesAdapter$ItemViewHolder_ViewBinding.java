/*
 * Connects the views of one post row to the fields of CirclesAdapter.ItemViewHolder, and later
 * disconnects them. The constructor runs when ItemViewHolder's constructor calls ButterKnife.bind.
 * It looks up each view inside the inflated row by its resource id and stores it in the field of
 * the same name, so every field that bindView uses is filled before that holder is first bound.
 * unbind() reverses this by dropping the holder reference and setting each of those fields to
 * null. The two are meant to run once each and in that order, because a second unbind() throws.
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

/**
 * Implementing Unbinder lets whoever holds the object returned by ButterKnife.bind release the
 * row's view references without knowing which fields exist.
 */
public class CirclesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; it becomes null in unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private CirclesAdapter.ItemViewHolder target;

  /**
   * source is the root view of one inflated circle_row_layout; every lookup below searches only
   * inside it, so ids reused in other rows never clash.
   */
  public CirclesAdapter$ItemViewHolder_ViewBinding(CirclesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException carrying the quoted field description
    // if the id is not found under source or the view cannot be cast to the given class. A row
    // layout lacking any of these ids therefore fails when the holder is created, not later inside
    // bindView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", ViewGroup.class);
    // The class argument must match the declared field type; profilePicture and commenterPicture
    // are cast to CircleImageView, so the layout must use that widget for both ids.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circleTitle, "field 'circleTitle'", TextView.class);
    target.circleBigImage = Utils.findRequiredViewAsType(source, R.id.circleBigImage, "field 'circleBigImage'", ImageView.class);
    target.circleBigImage2 = Utils.findRequiredViewAsType(source, R.id.circleBigImage2, "field 'circleBigImage2'", ImageView.class);
    target.bigImagesLayout = Utils.findRequiredViewAsType(source, R.id.bigImagesLayout, "field 'bigImagesLayout'", ViewGroup.class);
    target.circleVideo = Utils.findRequiredViewAsType(source, R.id.circleVideo, "field 'circleVideo'", ViewGroup.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.videoImageView, "field 'videoImageView'", ImageView.class);
    target.downloadCircleContents = Utils.findRequiredViewAsType(source, R.id.downloadCircleContents, "field 'downloadCircleContents'", ImageView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.playPause, "field 'playPause'", ImageView.class);
    target.videoMediaType = Utils.findRequiredViewAsType(source, R.id.videoMediaType, "field 'videoMediaType'", ImageView.class);
    target.circleLocation = Utils.findRequiredViewAsType(source, R.id.circleLocation, "field 'circleLocation'", TextView.class);
    target.circleLikeLayout = Utils.findRequiredViewAsType(source, R.id.circleLikeLayout, "field 'circleLikeLayout'", ViewGroup.class);
    target.circleLikes = Utils.findRequiredViewAsType(source, R.id.circleLikes, "field 'circleLikes'", TextView.class);
    target.circleCommentLayout = Utils.findRequiredViewAsType(source, R.id.circleCommentLayout, "field 'circleCommentLayout'", ViewGroup.class);
    target.circleComments = Utils.findRequiredViewAsType(source, R.id.circleComments, "field 'circleComments'", TextView.class);
    target.forwardLayout = Utils.findRequiredViewAsType(source, R.id.forwardLayout, "field 'forwardLayout'", ViewGroup.class);
    target.commenterPicture = Utils.findRequiredViewAsType(source, R.id.commenterPicture, "field 'commenterPicture'", CircleImageView.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenterName, "field 'commenterName'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.commentDate, "field 'commentDate'", TextView.class);
    target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.lastCommentLayout, "field 'lastCommentLayout'", ViewGroup.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
    target.moreImagesLayout = Utils.findRequiredViewAsType(source, R.id.moreImagesLayout, "field 'moreImagesLayout'", ViewGroup.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.imagesNumber = Utils.findRequiredViewAsType(source, R.id.imagesNumber, "field 'imagesNumber'", TextView.class);
    // shade is bound only as a ViewGroup, so the layout may use any container type for it.
    target.shade = Utils.findRequiredViewAsType(source, R.id.shade, "field 'shade'", ViewGroup.class);
    target.linkView = Utils.findRequiredViewAsType(source, R.id.linkView, "field 'linkView'", ViewGroup.class);
    target.linkImage = Utils.findRequiredViewAsType(source, R.id.linkImage, "field 'linkImage'", ImageView.class);
    target.linkTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'linkTitle'", TextView.class);
    target.linkDescription = Utils.findRequiredViewAsType(source, R.id.linkDescription, "field 'linkDescription'", TextView.class);
    target.linkAuthor = Utils.findRequiredViewAsType(source, R.id.linkAuthor, "field 'linkAuthor'", TextView.class);
    target.tvdownloadStatus = Utils.findRequiredViewAsType(source, R.id.tvdownloadStatus, "field 'tvdownloadStatus'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtubeView, "field 'youtubeView'", ViewGroup.class);
    target.youtubeThumbnail = Utils.findRequiredViewAsType(source, R.id.youtubeThumbnail, "field 'youtubeThumbnail'", ImageView.class);
    target.ivRetry = Utils.findRequiredViewAsType(source, R.id.ivRetry, "field 'ivRetry'", ImageView.class);
    // llCommentStatus is cast to LinearLayout rather than the general ViewGroup used for the other
    // containers, matching its declared type in the holder.
    target.llCommentStatus = Utils.findRequiredViewAsType(source, R.id.llCommentStatus, "field 'llCommentStatus'", LinearLayout.class);
    target.commentStatus = Utils.findRequiredViewAsType(source, R.id.commentStatus, "field 'commentStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local first so that the field can be cleared before the
    // holder's fields are nulled through the local.
    CirclesAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if anything below fails, a later call still reports the
    // bindings as cleared instead of running the nulling again.
    this.target = null;

    // After these assignments the holder no longer references its views, so they can be collected
    // together with the row. Any later bindView on the same holder would then fail with a
    // NullPointerException on the first view it touches.
    target.cardView = null;
    target.profilePicture = null;
    target.userName = null;
    target.date = null;
    target.circleTitle = null;
    target.circleBigImage = null;
    target.circleBigImage2 = null;
    target.bigImagesLayout = null;
    target.circleVideo = null;
    target.videoImageView = null;
    target.downloadCircleContents = null;
    target.playPause = null;
    target.videoMediaType = null;
    target.circleLocation = null;
    target.circleLikeLayout = null;
    target.circleLikes = null;
    target.circleCommentLayout = null;
    target.circleComments = null;
    target.forwardLayout = null;
    target.commenterPicture = null;
    target.commenterName = null;
    target.commentText = null;
    target.commentDate = null;
    target.lastCommentLayout = null;
    target.readMore = null;
    target.moreImagesLayout = null;
    target.image1 = null;
    target.image2 = null;
    target.imagesNumber = null;
    target.shade = null;
    target.linkView = null;
    target.linkImage = null;
    target.linkTitle = null;
    target.linkDescription = null;
    target.linkAuthor = null;
    target.tvdownloadStatus = null;
    target.more = null;
    target.youtubeView = null;
    target.youtubeThumbnail = null;
    target.ivRetry = null;
    target.llCommentStatus = null;
    target.commentStatus = null;
  }
}
