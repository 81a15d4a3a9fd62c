/*
 * Binds the views of a business-card message row to ChatMessagesAdapter.BusinessCardViewHolder.
 * The constructor looks up each view by resource id inside the inflated row and stores it, cast to
 * the declared widget type, in the holder field of the same name. The holder gets both a
 * business-card group and a separate contact group, plus the shared header, status and
 * reply-preview views. unbind nulls those fields and drops the holder, so the row's views are not
 * kept reachable afterwards. The constructor must run before any field is read, and unbind may be
 * called once only.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class ChatMessagesAdapter$BusinessCardViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets this to null, and that null is how a repeated unbind is
     * detected.
     */
    private ChatMessagesAdapter.BusinessCardViewHolder target;

    /**
     * source is the root of the row; all lookups search inside it, so the layout must define every
     * id below, for both the business-card and the contact groups.
     */
    public ChatMessagesAdapter$BusinessCardViewHolder_ViewBinding(ChatMessagesAdapter.BusinessCardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is of a different class. The quoted text is only used to name the field in
        // that message.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
        target.forwardedLabel = Utils.findRequiredViewAsType(source, R.id.forwardedLabel, "field 'forwardedLabel'", ViewGroup.class);
        target.recalledMessage = Utils.findRequiredViewAsType(source, R.id.recalledMessage, "field 'recalledMessage'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
        target.modified = Utils.findRequiredViewAsType(source, R.id.modified, "field 'modified'", ImageView.class);
        target.secretTimeOut = Utils.findRequiredViewAsType(source, R.id.secretTimeOut, "field 'secretTimeOut'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
        target.checkMark1 = Utils.findRequiredViewAsType(source, R.id.checkMark1, "field 'checkMark1'", ImageView.class);
        target.checkMark2 = Utils.findRequiredViewAsType(source, R.id.checkMark2, "field 'checkMark2'", ImageView.class);
        // The business-card group starts here. Its picture must be a CircleImageView, and its text
        // views cover company, id, name, position, address, email and mobile; all are required, so
        // the layout must include each one.
        target.businessCardLayout = Utils.findRequiredViewAsType(source, R.id.businessCardLayout, "field 'businessCardLayout'", ViewGroup.class);
        target.businessCardPicture = Utils.findRequiredViewAsType(source, R.id.businessCardPicture, "field 'businessCardPicture'", CircleImageView.class);
        target.bc_companyName = Utils.findRequiredViewAsType(source, R.id.bc_companyName, "field 'bc_companyName'", TextView.class);
        target.bc_favorAPPId = Utils.findRequiredViewAsType(source, R.id.bc_favorAPPId, "field 'bc_favorAPPId'", TextView.class);
        target.bc_personName = Utils.findRequiredViewAsType(source, R.id.bc_personName, "field 'bc_personName'", TextView.class);
        target.bc_personPosition = Utils.findRequiredViewAsType(source, R.id.bc_personPosition, "field 'bc_personPosition'", TextView.class);
        target.bc_personAddress = Utils.findRequiredViewAsType(source, R.id.bc_personAddress, "field 'bc_personAddress'", TextView.class);
        target.bc_personEmail = Utils.findRequiredViewAsType(source, R.id.bc_personEmail, "field 'bc_personEmail'", TextView.class);
        target.bc_personMobile = Utils.findRequiredViewAsType(source, R.id.bc_personMobile, "field 'bc_personMobile'", TextView.class);
        // saveContact is bound as a TextView. The lookup only checks the class, so any view that
        // extends TextView at this id passes.
        target.saveContact = Utils.findRequiredViewAsType(source, R.id.saveContact, "field 'saveContact'", TextView.class);
        // The contact group is looked up as well, even though the business-card group uses the
        // same layout. Both groups therefore have to exist in one row layout, with their
        // visibility presumably switched by the holder.
        target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'contactLayout'", ViewGroup.class);
        target.contactPicture = Utils.findRequiredViewAsType(source, R.id.contactPicture, "field 'contactPicture'", CircleImageView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
        target.contactMobile = Utils.findRequiredViewAsType(source, R.id.contactMobile, "field 'contactMobile'", TextView.class);
        target.contactAction = Utils.findRequiredViewAsType(source, R.id.contactAction, "field 'contactAction'", TextView.class);
        // The delivery and reply-preview views are shared with the other message rows. A layout
        // missing any of them fails here the same way, because the first missing view throws and
        // stops the remaining lookups.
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
        // The holder is read into a local before this.target is cleared, so the field-clearing
        // lines below still reach it.
        ChatMessagesAdapter.BusinessCardViewHolder target = this.target;
        // Calling unbind twice reaches this check with null and throws, so whoever owns the
        // binding must call it once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor assigned is set back to null here, including both the
        // business-card and the contact groups. A field missing from this list keeps its view
        // referenced after unbind.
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
        target.businessCardLayout = null;
        target.businessCardPicture = null;
        target.bc_companyName = null;
        target.bc_favorAPPId = null;
        target.bc_personName = null;
        target.bc_personPosition = null;
        target.bc_personAddress = null;
        target.bc_personEmail = null;
        target.bc_personMobile = null;
        target.saveContact = null;
        target.contactLayout = null;
        target.contactPicture = null;
        target.contactName = null;
        target.contactMobile = null;
        target.contactAction = null;
        target.clock = null;
        target.sendingMedia = null;
        target.replyToLayout = null;
        target.replyToImage = null;
        target.replyToTitle = null;
        target.replyToDescription = null;
        target.tvStatus = null;
    }
}
