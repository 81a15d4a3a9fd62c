/*
 * Binds the mediaList RecyclerView from the inflated view into the fragment for ButterKnife, and
 * clears it again on unbind.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class MediaListFragment_ViewBinding implements Unbinder {
  private MediaListFragment target;

  public MediaListFragment_ViewBinding(MediaListFragment target, View source) {
    this.target = target;

    target.mediaList = Utils.findRequiredViewAsType(source, R.id.mediaList, "field 'mediaList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaListFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaList = null;
  }
}
