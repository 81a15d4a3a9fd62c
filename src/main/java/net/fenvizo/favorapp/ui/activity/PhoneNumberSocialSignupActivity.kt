/*
 * Collects a phone number for a pending social sign-up body, passed in as the parcelable extra
 * "body". It checks the number with libphonenumber and sends it through the presenter. The country
 * code field starts from the device's region and changes only through a picker dialog. Next joins
 * that code with the typed digits and parses the result. For a valid number with a network
 * connection, it stores the E.164 form in body.phone before calling socialMediaSignUp. The
 * presenter drives showProgress and hideProgress, then calls onSignUpSuccess or onSignUpFailure.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.rilixtech.CountryCodePicker

import javax.inject.Inject

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity
import net.fenvizo.favorapp.di.component.DaggerSocialMediaSignUpComponent
import net.fenvizo.favorapp.di.module.SocialMediaSignUpModule
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody
import net.fenvizo.favorapp.mvp.presenter.SocialMediaSignUpPresenter
import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract
import net.fenvizo.favorapp.ui.fragment.ProgressDialog
import net.fenvizo.favorapp.utils.DisplayUtils
import net.fenvizo.favorapp.utils.Helper
import net.fenvizo.favorapp.utils.MessageUtils
import net.fenvizo.favorapp.utils.NetworkUtil

/**
 * The phone number step of a social sign-up that the server did not know: the number goes with
 * the social identity, and the code sent to it is entered in PhoneVerificationActivity.
 */
class PhoneNumberSocialSignupActivity : BaseActivity(), SocialMediaSignUpContract.SocialMediaSignUpView {
    companion object {
        fun start(activity: Activity, body: SocialMediaSignupReqBody) {
            val starter = Intent(activity, PhoneNumberSocialSignupActivity::class.java)
            starter.putExtra("body", body)
            activity.startActivity(starter)
        }
    }

    @Inject
    lateinit var presenter: SocialMediaSignUpPresenter

    private lateinit var body: SocialMediaSignupReqBody
    private lateinit var countryCodeEditText: EditText
    private lateinit var phoneEditText: TextInputEditText
    private lateinit var phoneInputLayout: TextInputLayout
    /**
     * Created lazily, once, and reused for every showProgress call.
     */
    private val progressDialog by lazy { ProgressDialog.newInstance(getString(R.string.string_please_wait)) }

    override fun getContentView(): Int = R.layout.activity_phone_number_social_signup

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        super.onViewReady(savedInstanceState, intent)
        // The !! makes a missing extra crash here; start() puts it.
        body = intent!!.getParcelableExtra("body")!!
        countryCodeEditText = findViewById<EditText>(net.fenvizo.favorapp.production.R.id.countryCodeEditText)!!
        phoneEditText = findViewById<TextInputEditText>(net.fenvizo.favorapp.production.R.id.phoneEditText)!!
        phoneInputLayout = findViewById<TextInputLayout>(net.fenvizo.favorapp.production.R.id.phoneInputLayout)!!
        val phoneUtil = PhoneNumberUtil.getInstance()
        // getCountryCodeForRegion turns a region code such as "DE" into 49, so the field reads
        // "+49". An unknown region gives 0, so the field reads "+0".
        countryCodeEditText.setText("+" + phoneUtil.getCountryCodeForRegion(Helper.getCountryCode(this)))
        // Not focusable, so the keyboard cannot edit it; only the picker dialog sets it.
        countryCodeEditText.isFocusable = false
        countryCodeEditText.setOnClickListener { countryCodePickerDialog() }
        findViewById<ImageView>(androidx.camera.view.R.id.back)!!.setOnClickListener { finish() }
        findViewById<AppCompatButton>(R.id.next)!!.setOnClickListener {
            // Null text is treated as empty, and an empty field stops here with a required-field
            // error.
            val typed = phoneEditText.text?.toString()?.trim() ?: ""
            if (typed.isEmpty()) {
                phoneInputLayout.error = getString(R.string.this_field_is_required)
                return@setOnClickListener
            }
            try {
                // The text starts with "+", so parse takes the country from it. For example, "+49"
                // and "1701234567" give country code 49 and national number 1701234567.
                val number = phoneUtil.parse(countryCodeEditText.text.toString() + typed, Helper.getCountryCode(this))
                // Validity is checked before connectivity, so an offline user still sees number
                // errors.
                if (!phoneUtil.isValidNumber(number)) {
                    phoneInputLayout.error = getString(R.string.invalidPhoneNumber)
                } else if (!NetworkUtil.isConnected(this)) {
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection))
                } else {
                    phoneInputLayout.error = null
                    // E.164 is "+" followed by the digits with no spacing, for example
                    // "+491701234567".
                    body.phone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
                    presenter.socialMediaSignUp(body)
                }
            } catch (e: NumberParseException) {
                // Text that cannot be read as a number at all lands here with the same
                // invalid-number error.
                phoneInputLayout.error = getString(R.string.invalidPhoneNumber)
            }
        }
    }

    private fun countryCodePickerDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_country_code_picker)
        DisplayUtils.setCustomDialogSize(dialog)
        val ccp = dialog.findViewById<CountryCodePicker>(R.id.ccp)!!
        dialog.findViewById<TextView>(R.id.ok)!!.setOnClickListener {
            // The picker's code is prefixed with "+" so the Next handler's parse reads it as an
            // international prefix.
            countryCodeEditText.setText("+" + ccp.selectedCountryCode)
            dialog.dismiss()
        }
        // Cancel leaves the current code unchanged.
        dialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun resolveDaggerDependency() {
        super.resolveDaggerDependency()
        DaggerSocialMediaSignUpComponent.builder()
                .applicationComponent(applicationComponent)
                .socialMediaSignUpModule(SocialMediaSignUpModule(this))
                .build()
                .inject(this)
    }

    override fun showProgress() {
        // commitAllowingStateLoss keeps a late presenter callback from throwing after the state is
        // saved.
        supportFragmentManager.beginTransaction().add(progressDialog, "progressDialog").commitAllowingStateLoss()
    }

    override fun hideProgress() {
        // The isAdded guard lets hideProgress run safely when the dialog was never shown.
        if (progressDialog.isAdded) {
            progressDialog.dismissAllowingStateLoss()
        }
    }

    override fun onSignUpSuccess(verificationBody: SocialMediaSignupWithVerificationReqBody, otpTimeOut: Int) {
        // This activity is not finished, so it stays below the verification screen.
        PhoneVerificationActivity.start(this, verificationBody, otpTimeOut)
    }

    override fun onSignUpFailure(message: String) {
        MessageUtils.showToastMessage(this, message)
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy().
        presenter.stop()
        super.onDestroy()
    }
}
