/*
 * Binds sixteen MoreFragment view fields to views found by id inside the source view, and sets
 * them back to null on unbind. Each lookup throws if the id is missing or the view is not of the
 * named type, so the bound layout must contain every one of them. The constructor assigns all
 * fields before the fragment uses any of them. unbind may run only once per instance; it empties
 * target first, so a repeated call fails fast instead of clearing twice.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profileId, "field 'profileId'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    target.scanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'scanner'", AppCompatButton.class);
    target.officialAccounts = Utils.findRequiredViewAsType(source, R.id.officialAccounts, "field 'officialAccounts'", ViewGroup.class);
    target.membersOnly = Utils.findRequiredViewAsType(source, R.id.membersOnly, "field 'membersOnly'", ViewGroup.class);
    // The field name and the view id differ here: membersBadge is bound to R.id.membership_badge.
    target.membersBadge = Utils.findRequiredViewAsType(source, R.id.membership_badge, "field 'membersBadge'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", ViewGroup.class);
    target.requests = Utils.findRequiredViewAsType(source, R.id.requests, "field 'requests'", ViewGroup.class);
    target.requests_badge = Utils.findRequiredViewAsType(source, R.id.requests_badge, "field 'requests_badge'", TextView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ViewGroup.class);
    // The view must be a RecyclerView, because setMoreAppsList installs a grid layout and adapter
    // on it.
    target.thirdPartyAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.thirdPartyAppsRecyclerView, "field 'thirdPartyAppsRecyclerView'", RecyclerView.class);
    target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", TextView.class);
    target.customLogo = Utils.findRequiredViewAsType(source, R.id.customLogo, "field 'customLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before nulling the field, so the views below can still be cleared through
    // it.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userName = null;
    target.userImage = null;
    target.profileId = null;
    target.qrCode = null;
    target.scanner = null;
    target.officialAccounts = null;
    target.membersOnly = null;
    target.membersBadge = null;
    target.profileLayout = null;
    target.requests = null;
    target.requests_badge = null;
    target.settings = null;
    target.thirdPartyAppsRecyclerView = null;
    target.manage = null;
    target.customLogo = null;
  }
}
