/*
 * Connects a CirclesFragment's view fields to views found by id under an inflated layout, and
 * releases them again. The constructor uses Utils.findRequiredViewAsType, which throws when an id
 * is missing or names a view of another class. The quoted field text names the field in that
 * error. unbind nulls all fourteen fields and the stored target, and throws if called a second
 * time. wrapperView's id comes from net.fenvizo.favorapp.production.R and the rest from the app's
 * R class.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class CirclesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already released.
   */
  private CirclesFragment target;

  /**
   * Looks up each view under source in the listed order. A missing id stops here with an
   * exception, and fields after it are not set.
   */
  public CirclesFragment_ViewBinding(CirclesFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.title, "field 'title'", TextView.class);
    target.circlesList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.circlesList, "field 'circlesList'", RecyclerView.class);
    // The field swipeRefresh is bound to the id swipeToRefresh; field and id names differ.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.swipeToRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.createEFAB = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.createEFAB, "field 'createEFAB'", ExtendedFloatingActionButton.class);
    target.newCircles = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.newCircles, "field 'newCircles'", ExtendedFloatingActionButton.class);
    target.fabNewNotification = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.fabNewNotification, "field 'fabNewNotification'", ExtendedFloatingActionButton.class);
    // Resolved through the production R class rather than the app's R class.
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.filter = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.filter, "field 'filter'", ImageView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.bottomSheet, "field 'bottomSheet'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.emptyView, "field 'emptyView'", ViewGroup.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
    target.safeTouchLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.safeTouchLayout, "field 'safeTouchLayout'", ViewGroup.class);
    target.customLogo = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.customLogo, "field 'customLogo'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
    CirclesFragment target = this.target;
    // A second unbind finds target null and throws instead of resetting fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so these fields read as null.
    target.title = null;
    target.circlesList = null;
    target.swipeRefresh = null;
    target.createEFAB = null;
    target.newCircles = null;
    target.fabNewNotification = null;
    target.wrapperView = null;
    target.filter = null;
    target.bottomSheet = null;
    target.emptyView = null;
    target.noConnectionView = null;
    target.safeTouchLayout = null;
    target.customLogo = null;
    target.more = null;
  }
}
