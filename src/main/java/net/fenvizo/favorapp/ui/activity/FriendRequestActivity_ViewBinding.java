/*
 * Fills the view fields of a FriendRequestActivity from its inflated layout using Butterknife, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument constructor accepts any root view. Each lookup requires the id to exist and the
 * view to have the expected class. unbind nulls every field and then refuses a second call.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type Friend request activity view binding.
 */
public class FriendRequestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private FriendRequestActivity target;

  /**
   * Instantiates a new Friend request activity view binding.
   *
   * @param target the target
   */
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Friend request activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.favorAppInputLayout = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.favorAppInputLayout,
            "field 'favorAppInputLayout'", TextInputLayout.class);
    target.favorAppEditText = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.favorAppEditText,
            "field 'favorAppEditText'", TextInputEditText.class);
    target.greetingsEditText = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.greetingsEditText,
            "field 'greetingsEditText'", TextInputEditText.class);
    target.friendRequestButton = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.friendRequestButton,
            "field 'friendRequestButton'", AppCompatButton.class);
    // This id comes from the production R class, while the other fields here use
    // net.fenvizo.favorapp.R or, for back, androidx.camera.view.R.
    target.wrapperView = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView,
            "field 'wrapperView'", ViewGroup.class);
    target.requestTimeStampMessage = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.requestTimeStampMessage,
            "field 'requestTimeStampMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the null check above.
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object stays
    // reachable.
    target.back = null;
    target.favorAppInputLayout = null;
    target.favorAppEditText = null;
    target.greetingsEditText = null;
    target.friendRequestButton = null;
    target.wrapperView = null;
    target.requestTimeStampMessage = null;
  }
}
