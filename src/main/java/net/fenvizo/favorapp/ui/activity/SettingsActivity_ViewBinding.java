/*
 * Connects the settings screen's widget fields to views in its layout, and releases those
 * references on unbind. The binding holds its activity only from construction until the one unbind
 * call allowed.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The unqualified R is the production package's R, while the other ids name their R class in
    // full. A missing or wrongly typed view fails here with the quoted field description.
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.appVersion, "field 'appVersion'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.terms, "field 'terms'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.privacy, "field 'privacy'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.account, "field 'account'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.notifications = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.notifications, "field 'notifications'", TextView.class);
    target.dataUsage = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.dataUsage, "field 'dataUsage'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.logout, "field 'logout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperView = null;
    target.back = null;
    target.appVersion = null;
    target.terms = null;
    target.privacy = null;
    target.account = null;
    target.ll_delete = null;
    target.notifications = null;
    target.dataUsage = null;
    target.logout = null;
  }
}
