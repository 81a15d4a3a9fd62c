/*
 * Binds the views of a chat row that shows a link preview to the fields of a
 * ChatMessagesAdapter.LinkViewHolder, and later releases them. The constructor looks up each view
 * by resource id inside the given row view and stores it in the matching holder field. unbind sets
 * the same fields back to null. The two steps must run in that order, and unbind runs only once,
 * because a second call finds no target and throws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vanniktech.emoji.EmojiTextView;

import net.fenvizo.favorapp.R;

/**
 * Implements Butter Knife's Unbinder, so the caller keeps this object in order to undo the binding
 * later.
 */
public class ChatMessagesAdapter$LinkViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    private ChatMessagesAdapter.LinkViewHolder target;

    /**
     * Every lookup is required: findRequiredViewAsType throws when source has no view with that id
     * or when the view is not of the named class, and the quoted text names the field in that
     * error. The lookups run in order, so a failure partway through leaves the earlier fields set
     * and the later ones untouched, and no binding object is returned that could unbind them.
     */
    public ChatMessagesAdapter$LinkViewHolder_ViewBinding(ChatMessagesAdapter.LinkViewHolder target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
        target.forwardedLabel = Utils.findRequiredViewAsType(source, R.id.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
        // The message text must be an EmojiTextView (or a subclass) under textMessage; a plain
        // TextView with that id makes the lookup throw.
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", EmojiTextView.class);
        target.recalledMessage = Utils.findRequiredViewAsType(source, R.id.recalledMessage, "field 'recalledMessage'", TextView.class);
        // Each part of the preview (block, image, title, description, author) is looked up by its
        // own id within source, not through linkView.
        target.linkView = Utils.findRequiredViewAsType(source, R.id.linkView, "field 'linkView'", ViewGroup.class);
        target.linkImage = Utils.findRequiredViewAsType(source, R.id.linkImage, "field 'linkImage'", ImageView.class);
        target.linkTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'linkTitle'", TextView.class);
        target.linkDescription = Utils.findRequiredViewAsType(source, R.id.linkDescription, "field 'linkDescription'", TextView.class);
        target.linkAuthor = Utils.findRequiredViewAsType(source, R.id.linkAuthor, "field 'linkAuthor'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
        target.modified = Utils.findRequiredViewAsType(source, R.id.modified, "field 'modified'", ImageView.class);
        target.secretTimeOut = Utils.findRequiredViewAsType(source, R.id.secretTimeOut, "field 'secretTimeOut'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
        target.checkMark1 = Utils.findRequiredViewAsType(source, R.id.checkMark1, "field 'checkMark1'", ImageView.class);
        target.checkMark2 = Utils.findRequiredViewAsType(source, R.id.checkMark2, "field 'checkMark2'", ImageView.class);
        target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
        target.sendingMedia = Utils.findRequiredViewAsType(source, R.id.sendingMedia, "field 'sendingMedia'", TextView.class);
        target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
        target.replyToLayout = Utils.findRequiredViewAsType(source, R.id.replyToLayout, "field 'replyToLayout'", ViewGroup.class);
        target.replyToImage = Utils.findRequiredViewAsType(source, R.id.replyToImage, "field 'replyToImage'", ImageView.class);
        target.replyToTitle = Utils.findRequiredViewAsType(source, R.id.replyToTitle, "field 'replyToTitle'", TextView.class);
        target.replyToDescription = Utils.findRequiredViewAsType(source, R.id.replyToDescription, "field 'replyToDescription'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so that the field can be cleared before the holder's views are
        // released.
        ChatMessagesAdapter.LinkViewHolder target = this.target;
        if (target == null) {
            // Reached on any unbind after the first, and also on one after a constructor failure,
            // if such an object were ever kept.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so that the null check above rejects every later call.
            this.target = null;
            // Each field set in the constructor is set back to null here, so the holder keeps no
            // reference to the row's views. A field added to the constructor needs a matching line
            // in this list.
            target.date = null;
            target.wrapperRow = null;
            target.row = null;
            target.forwardedLabel = null;
            target.textMessage = null;
            target.recalledMessage = null;
            target.linkView = null;
            target.linkImage = null;
            target.linkTitle = null;
            target.linkDescription = null;
            target.linkAuthor = null;
            target.name = null;
            target.timeStamp = null;
            target.modified = null;
            target.secretTimeOut = null;
            target.fileSize = null;
            target.checkMark1 = null;
            target.checkMark2 = null;
            target.clock = null;
            target.sendingMedia = null;
            target.readMore = null;
            target.replyToLayout = null;
            target.replyToImage = null;
            target.replyToTitle = null;
            target.replyToDescription = null;
            target.tvStatus = null;
        }
    }
}
