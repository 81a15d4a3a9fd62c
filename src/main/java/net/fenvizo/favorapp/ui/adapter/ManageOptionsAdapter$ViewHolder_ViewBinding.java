/*
 * Finds the row's text, icon and switch views in the given root view and stores them on the
 * holder, then clears all three on unbind. The icon's id comes from
 * net.fenvizo.favorapp.production.R while the other two use net.fenvizo.favorapp.R. Each lookup is
 * required, so the row layout must contain all three ids with matching view types.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ManageOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageOptionsAdapter.ViewHolder target;

  public ManageOptionsAdapter$ViewHolder_ViewBinding(ManageOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.imageView, "field 'imageView'", ImageView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ManageOptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.textView = null;
    target.imageView = null;
    target.switchView = null;
  }
}
