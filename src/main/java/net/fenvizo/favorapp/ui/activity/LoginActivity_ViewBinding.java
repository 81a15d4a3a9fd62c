/*
 * Connects LoginActivity's login form, social sign-in buttons and wrapper to its annotated fields
 * and clears them again on unbind. Lookups start at the given source view, or at the window's
 * decor view for the one-argument constructor. Every lookup is required, so a missing id or a view
 * of an unexpected type throws during construction.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Field types must match the layout: login and facebookLogin are AppCompatButton, googleLogin
    // is an ImageView, and both input layouts pair with TextInputEditText fields.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", AppCompatButton.class);
    target.createNewAccount = Utils.findRequiredViewAsType(source, R.id.createNewAccount, "field 'createNewAccount'", TextView.class);
    target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.loginInputLayout, "field 'loginInputLayout'", TextInputLayout.class);
    target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditText, "field 'loginEditText'", TextInputEditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", TextInputEditText.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
    // wrapperView and countryCodeEditText resolve through the production R class while the rest
    // use the app's R class, so ids from both must exist in the layout.
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.countryCodeEditText = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.countryCodeEditText, "field 'countryCodeEditText'", EditText.class);
    // countryCode is the TextInputLayout, while countryCodeEditText is the plain text field
    // itself.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", TextInputLayout.class);
    target.facebookLogin = Utils.findRequiredViewAsType(source, R.id.facebookLogin, "field 'facebookLogin'", AppCompatButton.class);
    target.googleLogin = Utils.findRequiredViewAsType(source, R.id.googleLogin, "field 'googleLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The guard makes unbind single-use: the first call clears target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards each field is null, so handlers that still hold the activity must not read them.
    target.login = null;
    target.createNewAccount = null;
    target.loginInputLayout = null;
    target.loginEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.forgotPassword = null;
    target.wrapperView = null;
    target.countryCodeEditText = null;
    target.countryCode = null;
    target.facebookLogin = null;
    target.googleLogin = null;
  }
}
