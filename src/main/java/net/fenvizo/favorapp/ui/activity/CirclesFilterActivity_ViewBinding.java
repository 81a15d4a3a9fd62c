/*
 * Binds the views of a CirclesFilterActivity's layout to the activity's fields with ButterKnife
 * and releases them again. Construction looks up every view by id under a root view and stores it
 * in the activity. unbind clears the same fields and works only once, because a second call
 * throws. The binding keeps its own reference to the activity only until unbind.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class CirclesFilterActivity_ViewBinding implements Unbinder {
  private CirclesFilterActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set or the
   * lookups find nothing and fail.
   */
  public CirclesFilterActivity_ViewBinding(CirclesFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclesFilterActivity_ViewBinding(CirclesFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // fields assigned before the failing one stay set. The ids come from three different R
    // classes, and each constant must equal the id used in the layout.
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.title, "field 'title'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.done, "field 'done'", ImageView.class);
    target.doneProgress = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.doneProgress, "field 'doneProgress'", ProgressBar.class);
    target.friendsOnlyCheckBox = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.friendsOnlyCheckBox, "field 'friendsOnlyCheckBox'", CheckBox.class);
    target.myCirclesCheckBox = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.myCirclesCheckBox, "field 'myCirclesCheckBox'", CheckBox.class);
    target.allAccounts = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.allAccounts, "field 'allAccounts'", CheckBox.class);
    target.loadingAccounts = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.loadingAccounts, "field 'loadingAccounts'", ProgressBar.class);
    target.accountsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.accountsList, "field 'accountsList'", ExpandableListView.class);
    // Stored as a plain View, so no type check is made and any view class may carry this id.
    target.allAccountsDivider = Utils.findRequiredView(source, net.fenvizo.favorapp.R.id.allAccountsDivider, "field 'allAccountsDivider'");
  }

  @Override
  public void unbind() {
    CirclesFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind hits the null check above.
    this.target = null;

    target.wrapperView = null;
    target.noConnectionView = null;
    target.back = null;
    target.title = null;
    target.done = null;
    target.doneProgress = null;
    target.friendsOnlyCheckBox = null;
    target.myCirclesCheckBox = null;
    target.allAccounts = null;
    target.loadingAccounts = null;
    target.accountsList = null;
    target.allAccountsDivider = null;
  }
}
