/*
 * Connects NewGroupActivity's view fields to the views of its layout and releases them again. The
 * constructor finds each view by id under a source view, checks its class and stores it. unbind
 * clears the same thirteen fields and may run only once.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class NewGroupActivity_ViewBinding implements Unbinder {
  private NewGroupActivity target;

  @UiThread
  public NewGroupActivity_ViewBinding(NewGroupActivity target) {
    // Searches the whole window, so the content view must already be set. Any missing or wrongly
    // typed view makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGroupActivity_ViewBinding(NewGroupActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'pageTitle'", TextView.class);
    target.groupPicture = Utils.findRequiredViewAsType(source, R.id.groupPicture, "field 'groupPicture'", CircleImageView.class);
    target.editPicture = Utils.findRequiredViewAsType(source, R.id.editPicture, "field 'editPicture'", ExtendedFloatingActionButton.class);
    target.groupNameEditText = Utils.findRequiredViewAsType(source, R.id.groupNameEditText, "field 'groupNameEditText'", TextInputEditText.class);
    target.groupNameInputLayout = Utils.findRequiredViewAsType(source, R.id.groupNameInputLayout, "field 'groupNameInputLayout'", TextInputLayout.class);
    target.nameLength = Utils.findRequiredViewAsType(source, R.id.nameLength, "field 'nameLength'", TextView.class);
    // The back view's id is taken from androidx.camera.view.R rather than the app's R.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.safeTouchLayout = Utils.findRequiredViewAsType(source, R.id.safeTouchLayout, "field 'safeTouchLayout'", FrameLayout.class);
    // NewGroupActivity looks camera, photo and delete up again inside bottomSheet when the menu
    // opens, so these views need to sit inside that sheet.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing means a repeated call throws instead of clearing twice.
    NewGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor. Both lists must change together.
    target.pageTitle = null;
    target.groupPicture = null;
    target.editPicture = null;
    target.groupNameEditText = null;
    target.groupNameInputLayout = null;
    target.nameLength = null;
    target.back = null;
    target.done = null;
    target.safeTouchLayout = null;
    target.camera = null;
    target.photo = null;
    target.delete = null;
    target.bottomSheet = null;
  }
}
