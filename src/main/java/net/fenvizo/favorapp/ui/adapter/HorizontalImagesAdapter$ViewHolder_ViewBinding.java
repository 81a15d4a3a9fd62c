/*
 * Binds the single image view of a HorizontalImagesAdapter row by id and nulls it on unbind. The
 * lookup fails if the view is absent or not an ImageView, and calling unbind twice throws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class HorizontalImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalImagesAdapter.ViewHolder target;

  public HorizontalImagesAdapter$ViewHolder_ViewBinding(HorizontalImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
