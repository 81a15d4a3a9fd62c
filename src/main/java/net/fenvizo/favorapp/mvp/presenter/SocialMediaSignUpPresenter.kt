/*
 * Sends the social sign-up and, on a stat of 0, -1 or -2, builds the body for the verification
 * step from the same fields. The wait before another code request is stored in preferences and
 * also handed to the view. Other stats show the server's message, and a network error shows the
 * exception's text. The single subscription lets stop() cancel a pending request.
 */
package net.fenvizo.favorapp.mvp.presenter

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.base.BasePresenter
import net.fenvizo.favorapp.mvp.model.CommonMessageResponse
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody
import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract
import net.fenvizo.favorapp.utils.getSignature

import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Sends the social identity with the phone number the user gave; the server texts a code to it.
 * The reply is handled as AccountActivationPresenter.resendSocialVerificationCode handles it.
 */
class SocialMediaSignUpPresenter @Inject constructor(private val mView: SocialMediaSignUpContract.SocialMediaSignUpView) : BasePresenter<SocialMediaSignUpContract.SocialMediaSignUpView>(mView), SocialMediaSignUpContract.Presenter {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Holds the pending sign-up call so that stop() can cancel it.
     */
    private var subscription: Subscription? = null

    override fun socialMediaSignUp(body: SocialMediaSignupReqBody) {
        mView.showProgress()
        subscription = apiService.doSocialMediaRegistration(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleSubscriber<CommonMessageResponse>() {
                    override fun onSuccess(response: CommonMessageResponse) {
                        mView.hideProgress()
                        // Stats 0, -1 and -2 all mean a code was sent (or is still valid).
                        if (response.stat == 0 || response.stat == -1 || response.stat == -2) {
                            // The verification body copies every field of the sign-up body and
                            // adds a fresh getSignature() value in front, so the next step needs
                            // only the code.
                            val verificationBody = SocialMediaSignupWithVerificationReqBody(getSignature(),
                                    body.social_unique_id, body.email, body.provider, body.app_code, body.phone,
                                    body.pushtoken, body.profile_id, body.platform, body.name, "", body.profile_img_url)
                            // A reply without enable_next_request_after falls back to 60; the same
                            // value is stored and passed on, so the view and the stored value
                            // agree.
                            val timeOut = response.enable_next_request_after ?: 60
                            sharedPreferences.edit().putInt("otpTimeOut", timeOut).apply()
                            mView.onSignUpSuccess(verificationBody, timeOut)
                        } else {
                            // Any other stat reports the server's msg.
                            mView.onSignUpFailure(response.msg)
                        }
                    }

                    override fun onError(error: Throwable) {
                        mView.hideProgress()
                        // A Throwable without a message is reported as an empty string rather than
                        // null.
                        mView.onSignUpFailure(error.message ?: "")
                    }
                })
    }

    override fun stop() {
        super.stop()
        // Cancels only if the call is still running; takeIf also skips a null subscription.
        subscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
    }
}
