/*
 * Binds the views of a plain text chat row to a ChatMessagesAdapter.TextViewHolder and releases
 * them. The constructor fills the holder's fields from the row by resource id. unbind clears this
 * object's target first and then each field, so a second unbind throws.
 * TextViewHolderProfileCallback reads and writes the textMessage field bound here, so that field
 * is non-null only between this constructor and unbind.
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

public class ChatMessagesAdapter$TextViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind.
     */
    private ChatMessagesAdapter.TextViewHolder target;

    /**
     * All lookups are required: each throws when source has no view with the id or when the view
     * is not the named class, and the quoted text names the field in the error. A failure partway
     * through leaves the earlier fields set and the later ones null.
     */
    public ChatMessagesAdapter$TextViewHolder_ViewBinding(ChatMessagesAdapter.TextViewHolder target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
        target.forwardedLabel = Utils.findRequiredViewAsType(source, R.id.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
        // textMessage is an EmojiTextView. TextViewHolderProfileCallback compares its tag with a
        // member uuid and, on a match, replaces its text with the profile name.
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", EmojiTextView.class);
        target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
        target.recalledMessage = Utils.findRequiredViewAsType(source, R.id.recalledMessage, "field 'recalledMessage'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
        target.modified = Utils.findRequiredViewAsType(source, R.id.modified, "field 'modified'", ImageView.class);
        target.secretTimeOut = Utils.findRequiredViewAsType(source, R.id.secretTimeOut, "field 'secretTimeOut'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
        target.checkMark1 = Utils.findRequiredViewAsType(source, R.id.checkMark1, "field 'checkMark1'", ImageView.class);
        target.checkMark2 = Utils.findRequiredViewAsType(source, R.id.checkMark2, "field 'checkMark2'", ImageView.class);
        target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
        target.sendingMedia = Utils.findRequiredViewAsType(source, R.id.sendingMedia, "field 'sendingMedia'", TextView.class);
        target.replyToLayout = Utils.findRequiredViewAsType(source, R.id.replyToLayout, "field 'replyToLayout'", ViewGroup.class);
        target.replyToImage = Utils.findRequiredViewAsType(source, R.id.replyToImage, "field 'replyToImage'", ImageView.class);
        target.replyToTitle = Utils.findRequiredViewAsType(source, R.id.replyToTitle, "field 'replyToTitle'", TextView.class);
        target.replyToDescription = Utils.findRequiredViewAsType(source, R.id.replyToDescription, "field 'replyToDescription'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // Local copy, because this.target is nulled before the fields.
        ChatMessagesAdapter.TextViewHolder target = this.target;
        if (target == null) {
            // Thrown on every call after the first, because the first call nulls this.target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Sets each field the constructor assigned back to null, so the holder no longer
            // refers to the row's views. The list must stay in step with the constructor.
            target.date = null;
            target.wrapperRow = null;
            target.row = null;
            target.forwardedLabel = null;
            target.textMessage = null;
            target.readMore = null;
            target.recalledMessage = null;
            target.name = null;
            target.timeStamp = null;
            target.modified = null;
            target.secretTimeOut = null;
            target.fileSize = null;
            target.checkMark1 = null;
            target.checkMark2 = null;
            target.clock = null;
            target.sendingMedia = null;
            target.replyToLayout = null;
            target.replyToImage = null;
            target.replyToTitle = null;
            target.replyToDescription = null;
            target.tvStatus = null;
        }
    }
}
