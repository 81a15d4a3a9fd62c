/*
 * Finds the row's thumbnail, video badge and loading spinner in the given root view and stores
 * them on the holder, then clears all three on unbind. The videoCam id comes from
 * net.fenvizo.favorapp.R while the other two use the production R class. Each lookup is required,
 * so a missing id or wrong view type fails when the holder is built.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class MediaGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaGridAdapter.ViewHolder target;

  public MediaGridAdapter$ViewHolder_ViewBinding(MediaGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.videoCam = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.videoCam, "field 'videoCam'", ImageView.class);
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MediaGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call throw.
    this.target = null;

    target.imageView = null;
    target.videoCam = null;
    target.imageLoading = null;
  }
}
