/*
 * Binds the six view fields of ShareContactActivity. The constructor looks each one up by id in
 * the source view and checks its type, and unbind sets all six back to null. The one-argument
 * constructor uses the activity's window decor view as the source. A binding can be cleared only
 * once, and a second unbind throws.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

/**
 * Looks up every view field of ShareContactActivity by id and clears them all on unbind.
 */
public class ShareContactActivity_ViewBinding implements Unbinder {
  private ShareContactActivity target;

  public ShareContactActivity_ViewBinding(ShareContactActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // is found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShareContactActivity_ViewBinding(ShareContactActivity target, View source) {
    this.target = target;

    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contactImage, "field 'contactImage'", CircleImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'", TextView.class);
    target.contactNumberType = Utils.findRequiredViewAsType(source, R.id.contactNumberType, "field 'contactNumberType'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareContactActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactImage = null;
    target.contactName = null;
    target.contactNumber = null;
    target.contactNumberType = null;
    target.send = null;
    target.back = null;
  }
}
