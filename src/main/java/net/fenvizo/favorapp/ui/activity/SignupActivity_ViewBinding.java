/*
 * Looks up the sign-up screen's views by id and stores each one in the matching SignupActivity
 * field, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. A binding can be unbound once; a
 * second unbind throws.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.fenvizo.favorapp.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private SignupActivity target;

  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be in
    // place or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source. A missing id or a wrong type
    // throws, and the quoted text names the field in that error. The first failure stops binding,
    // so later fields stay unset.
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.countryCodeEditText = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.countryCodeEditText, "field 'countryCodeEditText'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    target.signup = Utils.findRequiredViewAsType(source, R.id.signup, "field 'signup'", AppCompatButton.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.phoneEditText, "field 'phoneEditText'", TextInputEditText.class);
    target.displayNameInputLayout = Utils.findRequiredViewAsType(source, R.id.displayNameInputLayout, "field 'displayNameInputLayout'", TextInputLayout.class);
    target.displayNameEditText = Utils.findRequiredViewAsType(source, R.id.displayNameEditText, "field 'displayNameEditText'", TextInputEditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", TextInputEditText.class);
    target.wrapperLayout = Utils.findRequiredViewAsType(source, R.id.wrapperLayout, "field 'wrapperLayout'", ViewGroup.class);
    // The six icon views below are bound the same way. The order of lookups only decides which
    // missing view is reported first.
    target.icon_special_char_min = Utils.findRequiredViewAsType(source, R.id.icon_special_char_min, "field 'icon_special_char_min'", ImageView.class);
    target.icon_min_numeric = Utils.findRequiredViewAsType(source, R.id.icon_min_numeric, "field 'icon_min_numeric'", ImageView.class);
    target.icon_min_upper = Utils.findRequiredViewAsType(source, R.id.icon_min_upper, "field 'icon_min_upper'", ImageView.class);
    target.icon_min_lower = Utils.findRequiredViewAsType(source, R.id.icon_min_lower, "field 'icon_min_lower'", ImageView.class);
    target.icon_length_validation_min = Utils.findRequiredViewAsType(source, R.id.icon_length_validation_min, "field 'icon_length_validation_min'", ImageView.class);
    target.icon_length_validation_max = Utils.findRequiredViewAsType(source, R.id.icon_length_validation_max, "field 'icon_length_validation_max'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // The target is read into a local and this.target is nulled before any field is cleared. Any
    // later unbind therefore sees null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views. Code that touches
    // the fields after unbind gets null.
    target.tvMobileNo = null;
    target.countryCodeEditText = null;
    target.back = null;
    target.terms = null;
    target.signup = null;
    target.phoneInputLayout = null;
    target.phoneEditText = null;
    target.displayNameInputLayout = null;
    target.displayNameEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.wrapperLayout = null;
    target.icon_special_char_min = null;
    target.icon_min_numeric = null;
    target.icon_min_upper = null;
    target.icon_min_lower = null;
    target.icon_length_validation_min = null;
    target.icon_length_validation_max = null;
  }
}
