package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.vanniktech.emoji.EmojiTextView;

import net.fenvizo.favorapp.R;

/**
 * Holds the views of a video-message row, including its download, upload, progress and retry
 * controls. It releases them in unbind; target is null once unbound.
 */
public class ChatMessagesAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private ChatMessagesAdapter.VideoViewHolder target;

    /**
     * Binds twenty-nine required views from source onto target. If any id is missing or holds a
     * view of another type, IllegalStateException is thrown partway. The fields bound before it
     * stay set, and no binding object is returned.
     */
    public ChatMessagesAdapter$VideoViewHolder_ViewBinding(ChatMessagesAdapter.VideoViewHolder target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.ViewId.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.ViewId.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.row = Utils.findRequiredViewAsType(source, R.ViewId.row, "field 'row'", RelativeLayout.class);
        target.forwardedLabel = Utils.findRequiredViewAsType(source, R.ViewId.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
        // captionMessage must be an EmojiTextView or a subclass of it.
        target.captionMessage = Utils.findRequiredViewAsType(source, R.ViewId.captionMessage, "field 'captionMessage'", EmojiTextView.class);
        target.recalledMessage = Utils.findRequiredViewAsType(source, R.ViewId.recalledMessage, "field 'recalledMessage'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.ViewId.name, "field 'name'", TextView.class);
        target.timeStamp = Utils.findRequiredViewAsType(source, R.ViewId.timeStamp, "field 'timeStamp'", TextView.class);
        target.modified = Utils.findRequiredViewAsType(source, R.ViewId.modified, "field 'modified'", ImageView.class);
        target.secretTimeOut = Utils.findRequiredViewAsType(source, R.ViewId.secretTimeOut, "field 'secretTimeOut'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.ViewId.fileSize, "field 'fileSize'", TextView.class);
        target.checkMark1 = Utils.findRequiredViewAsType(source, R.ViewId.checkMark1, "field 'checkMark1'", ImageView.class);
        target.checkMark2 = Utils.findRequiredViewAsType(source, R.ViewId.checkMark2, "field 'checkMark2'", ImageView.class);
        target.chatVideoLayout = Utils.findRequiredViewAsType(source, R.ViewId.chatVideoLayout, "field 'chatVideoLayout'", ViewGroup.class);
        // The layout must use CircularProgressBar, or a subclass of it, for this id.
        target.videoProgressBar = Utils.findRequiredViewAsType(source, R.ViewId.videoProgressBar, "field 'videoProgressBar'", CircularProgressBar.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.ViewId.videoImage, "field 'videoImage'", ImageView.class);
        // downloadVideo and uploadMyVideo are typed only as ViewGroup.
        target.downloadVideo = Utils.findRequiredViewAsType(source, R.ViewId.downloadVideo, "field 'downloadVideo'", ViewGroup.class);
        target.downloadSize = Utils.findRequiredViewAsType(source, R.ViewId.downloadSize, "field 'downloadSize'", TextView.class);
        target.uploadMyVideo = Utils.findRequiredViewAsType(source, R.ViewId.uploadMyVideo, "field 'uploadMyVideo'", ViewGroup.class);
        target.clock = Utils.findRequiredViewAsType(source, R.ViewId.clock, "field 'clock'", ImageView.class);
        target.sendingMedia = Utils.findRequiredViewAsType(source, R.ViewId.sendingMedia, "field 'sendingMedia'", TextView.class);
        target.replyToLayout = Utils.findRequiredViewAsType(source, R.ViewId.replyToLayout, "field 'replyToLayout'", ViewGroup.class);
        target.replyToImage = Utils.findRequiredViewAsType(source, R.ViewId.replyToImage, "field 'replyToImage'", ImageView.class);
        target.replyToTitle = Utils.findRequiredViewAsType(source, R.ViewId.replyToTitle, "field 'replyToTitle'", TextView.class);
        target.replyToDescription = Utils.findRequiredViewAsType(source, R.ViewId.replyToDescription, "field 'replyToDescription'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.ViewId.tvStatus, "field 'tvStatus'", TextView.class);
        // llMessageinfo must be a LinearLayout and retry a FrameLayout, or subclasses of them, not
        // just any container.
        target.llMessageinfo = Utils.findRequiredViewAsType(source, R.ViewId.llMessageinfo, "field 'llMessageinfo'", LinearLayout.class);
        target.readMore = Utils.findRequiredViewAsType(source, R.ViewId.readMore, "field 'readMore'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.ViewId.retry, "field 'retry'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy outlives the clearing of this.target.
        ChatMessagesAdapter.VideoViewHolder target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first. The fields below mirror the constructor's list, so any field added
            // there must also be nulled here.
            this.target = null;
            target.date = null;
            target.wrapperRow = null;
            target.row = null;
            target.forwardedLabel = null;
            target.captionMessage = null;
            target.recalledMessage = null;
            target.name = null;
            target.timeStamp = null;
            target.modified = null;
            target.secretTimeOut = null;
            target.fileSize = null;
            target.checkMark1 = null;
            target.checkMark2 = null;
            target.chatVideoLayout = null;
            target.videoProgressBar = null;
            target.videoImage = null;
            target.downloadVideo = null;
            target.downloadSize = null;
            target.uploadMyVideo = null;
            target.clock = null;
            target.sendingMedia = null;
            target.replyToLayout = null;
            target.replyToImage = null;
            target.replyToTitle = null;
            target.replyToDescription = null;
            target.tvStatus = null;
            target.llMessageinfo = null;
            target.readMore = null;
            target.retry = null;
        }
    }
}
