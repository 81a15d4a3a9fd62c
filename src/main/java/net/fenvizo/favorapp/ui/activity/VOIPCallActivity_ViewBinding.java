/*
 * Finds the VOIPCallActivity views by id and stores them in its fields: the profile pictures and
 * call info, the mute, camera and speaker controls, the response and shadow layouts, and three
 * SurfaceViewRenderer video surfaces. Every lookup is required and typed, so a missing id or a
 * different view class makes binding fail with an exception naming the field. unbind works only
 * once, and afterwards every field listed here is null.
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

import org.webrtc.SurfaceViewRenderer;

public class VOIPCallActivity_ViewBinding implements Unbinder {
  private VOIPCallActivity target;

  public VOIPCallActivity_ViewBinding(VOIPCallActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public VOIPCallActivity_ViewBinding(VOIPCallActivity target, View source) {
    this.target = target;

    target.fullScreenProfilePicture = Utils.findRequiredViewAsType(source, R.id.fullScreenProfilePicture, "field 'fullScreenProfilePicture'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", ViewGroup.class);
    target.smallProfilePicture = Utils.findRequiredViewAsType(source, R.id.smallProfilePicture, "field 'smallProfilePicture'", CircleImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.callStatus = Utils.findRequiredViewAsType(source, R.id.callStatus, "field 'callStatus'", TextView.class);
    target.actionsLayout = Utils.findRequiredViewAsType(source, R.id.actionsLayout, "field 'actionsLayout'", ViewGroup.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", TextView.class);
    target.switchCam = Utils.findRequiredViewAsType(source, R.id.switchCam, "field 'switchCam'", TextView.class);
    target.speaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'speaker'", TextView.class);
    target.responseLayout = Utils.findRequiredViewAsType(source, R.id.responseLayout, "field 'responseLayout'", ViewGroup.class);
    target.voiceCallShadow = Utils.findRequiredViewAsType(source, R.id.voiceCallShadow, "field 'voiceCallShadow'", ViewGroup.class);
    target.videoCallShadow = Utils.findRequiredViewAsType(source, R.id.videoCallShadow, "field 'videoCallShadow'", ViewGroup.class);
    // Snake-case layout ids map to camel-case fields here, so renaming an id in the layout means
    // changing this lookup as well.
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_gl_surface_view, "field 'remoteVideoView'", SurfaceViewRenderer.class);
    target.remoteVideoView2 = Utils.findRequiredViewAsType(source, R.id.remote_gl_surface_view2, "field 'remoteVideoView2'", SurfaceViewRenderer.class);
    // The local camera preview gets its own surface, separate from the two remote renderers.
    target.localVideoView = Utils.findRequiredViewAsType(source, R.id.local_gl_surface_view, "field 'localVideoView'", SurfaceViewRenderer.class);
  }

  @Override
  public void unbind() {
    VOIPCallActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenProfilePicture = null;
    target.infoLayout = null;
    target.smallProfilePicture = null;
    target.contactName = null;
    target.callStatus = null;
    target.actionsLayout = null;
    target.mute = null;
    target.switchCam = null;
    target.speaker = null;
    target.responseLayout = null;
    target.voiceCallShadow = null;
    target.videoCallShadow = null;
    // Only the field references are cleared; nothing here releases the video renderers.
    target.remoteVideoView = null;
    target.remoteVideoView2 = null;
    target.localVideoView = null;
  }
}
