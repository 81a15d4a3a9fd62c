/*
 * Butter Knife binder for the phone verification screen: its constructor looks up eighteen views
 * by id and stores each in the activity's field of the same name, and unbind sets those same
 * fields back to null. The binder holds the activity only until unbind, which may run once.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.fenvizo.favorapp.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PhoneVerificationActivity target;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has another type;
    // the quoted text names the field in that error, so a layout change shows up here at bind time
    // rather than as a null later.
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", TextInputEditText.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'codeLayout'", TextInputLayout.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumberTextView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", AppCompatButton.class);
    // This id comes from the production R class rather than the app's own R, so the inflated
    // layout must contain a view with that id.
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.reSendCode = Utils.findRequiredViewAsType(source, R.id.reSendCode, "field 'reSendCode'", TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remainingTime, "field 'remainingTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", TextInputEditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.icon_min_lower = Utils.findRequiredViewAsType(source, R.id.icon_min_lower, "field 'icon_min_lower'", ImageView.class);
    target.icon_min_numeric = Utils.findRequiredViewAsType(source, R.id.icon_min_numeric, "field 'icon_min_numeric'", ImageView.class);
    target.icon_special_char_min = Utils.findRequiredViewAsType(source, R.id.icon_special_char_min, "field 'icon_special_char_min'", ImageView.class);
    target.icon_min_upper = Utils.findRequiredViewAsType(source, R.id.icon_min_upper, "field 'icon_min_upper'", ImageView.class);
    target.icon_length_validation_min = Utils.findRequiredViewAsType(source, R.id.icon_length_validation_min, "field 'icon_length_validation_min'", ImageView.class);
    target.icon_length_validation_max = Utils.findRequiredViewAsType(source, R.id.icon_length_validation_max, "field 'icon_length_validation_max'", ImageView.class);
    target.remainingTimeLayout = Utils.findRequiredViewAsType(source, R.id.remainingTimeLayout, "field 'remainingTimeLayout'", ViewGroup.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binder as spent before the fields are nulled.
    this.target = null;

    // From here on the activity must not use any of these eighteen fields.
    target.codeEditText = null;
    target.codeLayout = null;
    target.phoneNumberTextView = null;
    target.ok = null;
    target.wrapperView = null;
    target.reSendCode = null;
    target.remainingTime = null;
    target.status = null;
    target.passwordEditText = null;
    target.passwordInputLayout = null;
    target.icon_min_lower = null;
    target.icon_min_numeric = null;
    target.icon_special_char_min = null;
    target.icon_min_upper = null;
    target.icon_length_validation_min = null;
    target.icon_length_validation_max = null;
    target.remainingTimeLayout = null;
    target.tvAlert = null;
  }
}
