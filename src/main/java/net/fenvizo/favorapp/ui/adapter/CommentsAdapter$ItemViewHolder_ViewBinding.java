/*
 * Binds the ten views of a comment row holder by id: the picture, name, text, read-more link,
 * date, status text, divider, more and retry icons, and the status container. unbind drops all of
 * them so the holder no longer keeps the row's views.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class CommentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CommentsAdapter.ItemViewHolder target;

    public CommentsAdapter$ItemViewHolder_ViewBinding(CommentsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws when the id is missing from the row layout or the view found is
        // not the named class, and it names the field in the message.
        target.commenterPicture = Utils.findRequiredViewAsType(source, R.id.commenterPicture, "field 'commenterPicture'", CircleImageView.class);
        target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenterName, "field 'commenterName'", TextView.class);
        target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
        target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
        target.commentDate = Utils.findRequiredViewAsType(source, R.id.commentDate, "field 'commentDate'", TextView.class);
        target.commentStatus = Utils.findRequiredViewAsType(source, R.id.commentStatus, "field 'commentStatus'", TextView.class);
        // The divider is needed only as a plain View, so it is fetched without a type check.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.ivRetry = Utils.findRequiredViewAsType(source, R.id.ivRetry, "field 'ivRetry'", ImageView.class);
        target.llCommentStatus = Utils.findRequiredViewAsType(source, R.id.llCommentStatus, "field 'llCommentStatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentsAdapter.ItemViewHolder target = this.target;
        // Only the first unbind succeeds; after target is nulled, later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commenterPicture = null;
        target.commenterName = null;
        target.commentText = null;
        target.readMore = null;
        target.commentDate = null;
        target.commentStatus = null;
        target.divider = null;
        target.more = null;
        target.ivRetry = null;
        target.llCommentStatus = null;
    }
}
