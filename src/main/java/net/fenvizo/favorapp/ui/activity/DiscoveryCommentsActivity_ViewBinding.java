/*
 * Binds the activity's views to its fields through ButterKnife. The constructor looks up each id
 * under a root view and assigns the view, already cast, to the matching field. The one-argument
 * form uses the window's decor view as that root, so the content view must be set first. unbind
 * clears every field and the stored target.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class DiscoveryCommentsActivity_ViewBinding implements Unbinder {
  private DiscoveryCommentsActivity target;

  public DiscoveryCommentsActivity_ViewBinding(DiscoveryCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscoveryCommentsActivity_ViewBinding(DiscoveryCommentsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so a layout without one of these ids stops the bind.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commentsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.commentsList, "field 'commentsList'", RecyclerView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.commentEditText, "field 'commentEditText'", TextInputEditText.class);
    target.sendComment = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.sendComment, "field 'sendComment'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.emptyView, "field 'emptyView'", ViewGroup.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.bottomSheet, "field 'bottomSheet'", ViewGroup.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
    target.loadingView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.loadingView, "field 'loadingView'", ViewGroup.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryCommentsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commentsList = null;
    target.commentEditText = null;
    target.sendComment = null;
    target.emptyView = null;
    target.bottomSheet = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.wrapperView = null;
  }
}
