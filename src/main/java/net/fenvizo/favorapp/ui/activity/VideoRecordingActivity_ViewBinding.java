/*
 * ButterKnife binding for VideoRecordingActivity. A constructor looks up each view under the
 * source view and assigns it to the activity's package-private field. unbind detaches the binding
 * and clears those fields. The activity keeps this Unbinder and calls unbind once when it no
 * longer needs the views.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

/**
 * Looks up the eight bound views of VideoRecordingActivity by id. unbind nulls them again.
 */
public class VideoRecordingActivity_ViewBinding implements Unbinder {
  private VideoRecordingActivity target;

  public VideoRecordingActivity_ViewBinding(VideoRecordingActivity target) {
    // Uses the window's decor view as the root, so this constructor only finds the views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordingActivity_ViewBinding(VideoRecordingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field description names the field in that error.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", SurfaceView.class);
    target.buttonCapture = Utils.findRequiredViewAsType(source, R.id.button_capture, "field 'buttonCapture'", AppCompatButton.class);
    target.cameraZoomLevel = Utils.findRequiredViewAsType(source, R.id.camera_zoom_level, "field 'cameraZoomLevel'", TextView.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.button_switch, "field 'switchCamera'", ImageView.class);
    target.cameraHint = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'cameraHint'", TextView.class);
    target.startFlash = Utils.findRequiredViewAsType(source, R.id.button_flash, "field 'startFlash'", ImageView.class);
    target.recordingTimeLayout = Utils.findRequiredViewAsType(source, R.id.recording_time_panel, "field 'recordingTimeLayout'", ViewGroup.class);
    target.recordingTime = Utils.findRequiredViewAsType(source, R.id.recording_time, "field 'recordingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRecordingActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so the binding counts as cleared from this point
    // on.
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so the views can be freed
    // with the window.
    target.mPreview = null;
    target.buttonCapture = null;
    target.cameraZoomLevel = null;
    target.switchCamera = null;
    target.cameraHint = null;
    target.startFlash = null;
    target.recordingTimeLayout = null;
    target.recordingTime = null;
  }
}
