/*
 * Binds the avatar, request label, user name, status, and ignore and accept buttons of a
 * RequestsAdapter request row by id, and clears them on unbind. The avatar id is resolved through
 * the production R class, while the rest use the app's R class.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.production.R;

public class RequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RequestsAdapter.ItemViewHolder target;

  @UiThread
  public RequestsAdapter$ItemViewHolder_ViewBinding(RequestsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws, naming the field, when the view is absent
    // or of another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", CircleImageView.class);
    target.request = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.request, "field 'request'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.userName, "field 'userName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.status, "field 'status'", TextView.class);
    target.ignore = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.ignore, "field 'ignore'", TextView.class);
    target.accept = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.accept, "field 'accept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestsAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.request = null;
    target.userName = null;
    target.status = null;
    target.ignore = null;
    target.accept = null;
  }
}
