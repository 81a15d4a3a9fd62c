/*
 * Binds FollowActivity's five view fields from the layout and clears them again. The constructor
 * looks each view up by id and stores it straight into the activity's fields, and unbind() later
 * sets those fields back to null.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  /**
   * Uses the activity's window decor view as the root to search, so the content view must already
   * be set or the lookups below fail.
   */
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so a layout change fails here rather than later.
   */
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.followList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.followList, "field 'followList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind() call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its old view tree after unbinding.
    target.wrapperView = null;
    target.noConnectionView = null;
    target.back = null;
    target.progressBar = null;
    target.followList = null;
  }
}
