package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import net.fenvizo.favorapp.R;

/**
 * Binds the file-message row. It shares most fields with the other message holders and adds the
 * file, download, upload and progress views.
 */
public class ChatMessagesAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.FileViewHolder target;

  public ChatMessagesAdapter$FileViewHolder_ViewBinding(ChatMessagesAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.ViewId.date, "field 'date'", TextView.class);
    target.wrapperRow = Utils.findRequiredViewAsType(source, R.ViewId.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
    target.row = Utils.findRequiredViewAsType(source, R.ViewId.row, "field 'row'", RelativeLayout.class);
    target.forwardedLabel = Utils.findRequiredViewAsType(source, R.ViewId.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
    target.recalledMessage = Utils.findRequiredViewAsType(source, R.ViewId.recalledMessage, "field 'recalledMessage'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewId.name, "field 'name'", TextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.ViewId.timeStamp, "field 'timeStamp'", TextView.class);
    target.modified = Utils.findRequiredViewAsType(source, R.ViewId.modified, "field 'modified'", ImageView.class);
    target.secretTimeOut = Utils.findRequiredViewAsType(source, R.ViewId.secretTimeOut, "field 'secretTimeOut'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.ViewId.fileSize, "field 'fileSize'", TextView.class);
    target.checkMark1 = Utils.findRequiredViewAsType(source, R.ViewId.checkMark1, "field 'checkMark1'", ImageView.class);
    target.checkMark2 = Utils.findRequiredViewAsType(source, R.ViewId.checkMark2, "field 'checkMark2'", ImageView.class);
    target.filesLayout = Utils.findRequiredViewAsType(source, R.ViewId.filesLayout, "field 'filesLayout'", ViewGroup.class);
    // These four ids come from net.fenvizo.favorapp.production.R rather than the R used for
    // every other lookup here. The layout must declare the ids defined in that class.
    target.fileImage = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.ProductionViewId.fileImage, "field 'fileImage'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.ProductionViewId.fileName, "field 'fileName'", TextView.class);
    target.fileType = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.ProductionViewId.fileType, "field 'fileType'", TextView.class);
    target.downloadFile = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.ProductionViewId.downloadFile, "field 'downloadFile'", ViewGroup.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.ViewId.downloadSize, "field 'downloadSize'", TextView.class);
    target.uploadMyFile = Utils.findRequiredViewAsType(source, R.ViewId.uploadMyFile, "field 'uploadMyFile'", ViewGroup.class);
    // filesProgressbar must be a CircularProgressBar or a subclass. A plain ProgressBar at that id
    // fails the type check when the holder is created.
    target.filesProgressbar = Utils.findRequiredViewAsType(source, R.ViewId.filesProgressbar, "field 'filesProgressbar'", CircularProgressBar.class);
    target.clock = Utils.findRequiredViewAsType(source, R.ViewId.clock, "field 'clock'", ImageView.class);
    target.sendingMedia = Utils.findRequiredViewAsType(source, R.ViewId.sendingMedia, "field 'sendingMedia'", TextView.class);
    target.replyToLayout = Utils.findRequiredViewAsType(source, R.ViewId.replyToLayout, "field 'replyToLayout'", ViewGroup.class);
    target.replyToImage = Utils.findRequiredViewAsType(source, R.ViewId.replyToImage, "field 'replyToImage'", ImageView.class);
    target.replyToTitle = Utils.findRequiredViewAsType(source, R.ViewId.replyToTitle, "field 'replyToTitle'", TextView.class);
    target.replyToDescription = Utils.findRequiredViewAsType(source, R.ViewId.replyToDescription, "field 'replyToDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.ViewId.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessagesAdapter.FileViewHolder target = this.target;
    // Same one-shot rule as every binding here: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above must be added to this
    // list too, or its view stays referenced after unbind.
    target.date = null;
    target.wrapperRow = null;
    target.row = null;
    target.forwardedLabel = null;
    target.recalledMessage = null;
    target.name = null;
    target.timeStamp = null;
    target.modified = null;
    target.secretTimeOut = null;
    target.fileSize = null;
    target.checkMark1 = null;
    target.checkMark2 = null;
    target.filesLayout = null;
    target.fileImage = null;
    target.fileName = null;
    target.fileType = null;
    target.downloadFile = null;
    target.downloadSize = null;
    target.uploadMyFile = null;
    target.filesProgressbar = null;
    target.clock = null;
    target.sendingMedia = null;
    target.replyToLayout = null;
    target.replyToImage = null;
    target.replyToTitle = null;
    target.replyToDescription = null;
    target.tvStatus = null;
  }
}
