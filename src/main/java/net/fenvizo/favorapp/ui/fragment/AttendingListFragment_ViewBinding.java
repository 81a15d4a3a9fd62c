/*
 * Finds the fragment's list, progress bar, wrapper and no-connection views in the inflated layout
 * and assigns them to its fields, then nulls all four on unbind. Unbind can run once; a second
 * call throws because the target is already cleared.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class AttendingListFragment_ViewBinding implements Unbinder {
  private AttendingListFragment target;

  public AttendingListFragment_ViewBinding(AttendingListFragment target, View source) {
    this.target = target;

    target.attendingList = Utils.findRequiredViewAsType(source, R.id.attendingList, "field 'attendingList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The wrapper id comes from the production package's R class, not the one imported above.
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AttendingListFragment target = this.target;
    // Target is cleared just after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendingList = null;
    target.progressBar = null;
    target.wrapperView = null;
    target.noConnectionView = null;
  }
}
