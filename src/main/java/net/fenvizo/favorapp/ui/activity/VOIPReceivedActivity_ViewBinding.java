/*
 * Binds the ten view fields of VOIPReceivedActivity to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one accepts any
 * root view. Each lookup is required: a missing id or a view of another type makes Butterknife
 * throw instead of leaving the field null. unbind nulls every field and forgets the target.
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

public class VOIPReceivedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private VOIPReceivedActivity target;

  public VOIPReceivedActivity_ViewBinding(VOIPReceivedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VOIPReceivedActivity_ViewBinding(VOIPReceivedActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the lookup fails.
    target.fullScreenProfilePicture = Utils.findRequiredViewAsType(source, R.id.fullScreenProfilePicture, "field 'fullScreenProfilePicture'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", ViewGroup.class);
    target.smallProfilePicture = Utils.findRequiredViewAsType(source, R.id.smallProfilePicture, "field 'smallProfilePicture'", CircleImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.callStatus = Utils.findRequiredViewAsType(source, R.id.callStatus, "field 'callStatus'", TextView.class);
    target.rejectCall = Utils.findRequiredViewAsType(source, R.id.rejectCall, "field 'rejectCall'", ViewGroup.class);
    target.acceptCall = Utils.findRequiredViewAsType(source, R.id.acceptCall, "field 'acceptCall'", ViewGroup.class);
    target.callAcceptIcon = Utils.findRequiredViewAsType(source, R.id.callAcceptIcon, "field 'callAcceptIcon'", ImageView.class);
    target.voiceCallShadow = Utils.findRequiredViewAsType(source, R.id.voiceCallShadow, "field 'voiceCallShadow'", ViewGroup.class);
    target.videoCallShadow = Utils.findRequiredViewAsType(source, R.id.videoCallShadow, "field 'videoCallShadow'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    VOIPReceivedActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenProfilePicture = null;
    target.infoLayout = null;
    target.smallProfilePicture = null;
    target.contactName = null;
    target.callStatus = null;
    target.rejectCall = null;
    target.acceptCall = null;
    target.callAcceptIcon = null;
    target.voiceCallShadow = null;
    target.videoCallShadow = null;
  }
}
