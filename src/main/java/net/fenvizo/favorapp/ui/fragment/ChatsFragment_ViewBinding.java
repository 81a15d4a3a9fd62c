/*
 * Connects a ChatsFragment's view fields to views inside an inflated layout, and later disconnects
 * them. The constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * throws when the view is absent or of another class. The quoted field text is the name used in
 * that error. unbind nulls every bound field and the stored target, so a second unbind throws.
 * Most ids come from the app's R class. back is resolved through androidx.camera.view.R and
 * wrapperView through net.fenvizo.favorapp.production.R, so those ids must also be in the layout
 * that source holds.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class ChatsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark them cleared.
   */
  private ChatsFragment target;

  /**
   * target must be the fragment whose fields are filled, and source the root view the ids are
   * searched under. A single missing id aborts the constructor, and fields after it stay unset.
   */
  public ChatsFragment_ViewBinding(ChatsFragment target, View source) {
    this.target = target;

    // The quoted text becomes part of the exception message, so a missing view reports which
    // fragment field it was meant for.
    target.title = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.title, "field 'title'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.chatList, "field 'chatList'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.normalViewMenu = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.normalViewMenu, "field 'normalViewMenu'", ViewGroup.class);
    target.selectedViewMenu = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.selectedViewMenu, "field 'selectedViewMenu'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.threeDots = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.threeDots, "field 'threeDots'", ImageView.class);
    // The field is named membership_badge but the view id is membershipBadge; the two names need
    // not match.
    target.membership_badge = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.membershipBadge, "field 'membership_badge'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.search, "field 'search'", ImageView.class);
    // This id is taken from the androidx.camera.view R class rather than the app's own.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.membersOnly = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.membersOnly, "field 'membersOnly'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.delete, "field 'delete'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.star, "field 'star'", ImageView.class);
    target.block = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.block, "field 'block'", ImageView.class);
    target.mute = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.mute, "field 'mute'", ImageView.class);
    target.searchField = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.messagesListSearchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.messagesListSearchView, "field 'messagesListSearchView'", RecyclerView.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear, "field 'clear'", ImageView.class);
    target.chatFab = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.chatFab, "field 'chatFab'", FabSpeedDial.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.bottomSheet, "field 'bottomSheet'", ViewGroup.class);
    target.safeTouchLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.safeTouchLayout, "field 'safeTouchLayout'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.emptyView, "field 'emptyView'", ViewGroup.class);
    // This id is taken from the production R class, the same one ContactsForwardFragment imports
    // as R.
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.customLogo = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.customLogo, "field 'customLogo'", ImageView.class);
    target.accountSettings = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.accountSettings, "field 'accountSettings'", ImageView.class);
    // Last binding; every field set above has a matching null assignment in unbind.
    target.iv_discovery = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.iv_discovery, "field 'iv_discovery'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatsFragment target = this.target;
    // Guards against a second unbind. Once cleared, there is no target left to reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    // The fragment keeps no view references after this, so code that reads these fields after
    // unbind sees null.
    target.title = null;
    target.chatList = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.normalViewMenu = null;
    target.selectedViewMenu = null;
    target.searchView = null;
    target.threeDots = null;
    target.membership_badge = null;
    target.search = null;
    target.back = null;
    target.membersOnly = null;
    target.delete = null;
    target.star = null;
    target.block = null;
    target.mute = null;
    target.searchField = null;
    target.searchBack = null;
    target.messagesListSearchView = null;
    target.clear = null;
    target.chatFab = null;
    target.bottomSheet = null;
    target.safeTouchLayout = null;
    target.emptyView = null;
    target.wrapperView = null;
    target.customLogo = null;
    target.accountSettings = null;
    target.iv_discovery = null;
  }
}
