/*
 * Butter Knife binding for the settings screen. It looks up the three views by id under a source
 * view and assigns them to the activity's fields, and unbind clears them again.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    // Searches the window's whole decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so a layout without
    // one of these ids fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.switchChatNotification = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.switchChatNotification, "field 'switchChatNotification'", SwitchCompat.class);
    target.switchTones = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.switchTones, "field 'switchTones'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.switchChatNotification = null;
    target.switchTones = null;
  }
}
