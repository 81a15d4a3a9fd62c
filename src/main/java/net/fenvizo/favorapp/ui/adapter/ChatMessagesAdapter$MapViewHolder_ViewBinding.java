/*
 * Connects the views of a chat row that shows a shared location to a
 * ChatMessagesAdapter.MapViewHolder. The constructor fills each holder field from the row view by
 * resource id, and unbind sets the same fields to null. Unlike the text and link rows, this row
 * binds no message text or read-more view. Its content is a map block with a preview image, a
 * place name and an address. unbind may run once; a second call throws.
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

import net.fenvizo.favorapp.R;

public class ChatMessagesAdapter$MapViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a repeated unbind throw.
     */
    private ChatMessagesAdapter.MapViewHolder target;

    /**
     * Each lookup throws if source lacks the id or if the view found is not of the named class.
     * The lookups run top to bottom, so a missing view leaves every field after it unset.
     */
    public ChatMessagesAdapter$MapViewHolder_ViewBinding(ChatMessagesAdapter.MapViewHolder target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
        target.forwardedLabel = Utils.findRequiredViewAsType(source, R.id.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
        target.recalledMessage = Utils.findRequiredViewAsType(source, R.id.recalledMessage, "field 'recalledMessage'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ViewGroup.class);
        // The field is mapPreviewImage but the id is mapPreview. The error text names the field,
        // so a missing view is reported as 'mapPreviewImage', while the layout must still use the
        // id mapPreview.
        target.mapPreviewImage = Utils.findRequiredViewAsType(source, R.id.mapPreview, "field 'mapPreviewImage'", ImageView.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
        target.locationAddress = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddress'", TextView.class);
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
        // Local copy so that this.target can be cleared before the holder's fields are.
        ChatMessagesAdapter.MapViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so any later unbind hits the null check and throws instead of
            // clearing twice.
            this.target = null;
            // Nulls exactly the fields the constructor assigned, mapPreviewImage included. Adding
            // a binding above needs a matching line here.
            target.date = null;
            target.wrapperRow = null;
            target.row = null;
            target.forwardedLabel = null;
            target.recalledMessage = null;
            target.mapView = null;
            target.mapPreviewImage = null;
            target.locationName = null;
            target.locationAddress = null;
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
