/*
 * Connects the circle-contacts screen, the local contacts store and the remote API. Contacts are
 * read from the repository on an IO thread and handed to the view on the main thread. Both update
 * methods send a CircleBlockReqBody with the login token saved in shared preferences. Hiding
 * changes the local store before the call and reverses it on failure, while don't-share writes
 * locally only after the server returns stat 0. The last update subscription is kept so that stop
 * can cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.base.BasePresenter
import net.fenvizo.favorapp.db.ContactsDataRepository
import net.fenvizo.favorapp.mvp.model.CircleBlockReqBody
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse
import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @ProjectName: FavorApp.
 * @Description: circle contacts presenter impl.
 */
class CirclesContactsPresenter @Inject constructor(private val mView: ICirclesContactsContract.ICirclesContactsView) : BasePresenter<ICirclesContactsContract.ICirclesContactsView>(mView), ICirclesContactsContract.IPresenter {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var contactsDataRepository: ContactsDataRepository
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Holds only the latest update request. Each update call replaces it and fetchCirclesContacts
     * never sets it, so stop cancels at most that one call.
     */
    private var subscription: Subscription? = null

    override fun fetchCirclesContacts() {
        Observable.fromCallable { contactsDataRepository.getCirclesContacts() }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts -> mView.onContactsResult(contacts!!) })
    }

    override fun updateHideUserCircleStatus(memberId: String?, friendId: String, hideStatus: Int) {
        // This local write happens first: the flag changes before the server answers, so the
        // stored state shows the new value at once.
        contactsDataRepository.updateHideUserCirclesStatus(friendId, hideStatus)
        val iToken = sharedPreferences.getString("loginToken", "")
        // A null memberId becomes an empty string in the body but is still passed as null to the
        // API call below.
        val reqBody = CircleBlockReqBody(memberId ?: "", friendId, hideStatus)
        val circleMemberId = memberId

        subscription = apiService.hideOthersCircles(reqBody, iToken, circleMemberId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleSubscriber<CommonStatusMessageResponse>() {
                    override fun onSuccess(body: CommonStatusMessageResponse?) {
                        // A null body calls neither view callback and leaves the local change in
                        // place.
                        if (null != body) {
                            if (body.stat == 0)
                                view.onCircleHideSuccess()
                            else {
                                view.onCircleHideFailure(body.msg)
                                // The rollback flips the flag: a hideStatus of 0 restores 1, and
                                // any other value, such as 1 or 2, restores 0.
                                val status = if (hideStatus == 0) 1 else 0
                                contactsDataRepository.updateHideUserCirclesStatus(friendId, status)
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        view.onCircleHideFailure(error.message)
                        val status = if (hideStatus == 0) 1 else 0
                        contactsDataRepository.updateHideUserCirclesStatus(friendId, status)
                    }
                })
    }

    override fun updateDontShareCircleStatus(memberId: String?, friendId: String, hideStatus: Int) {
        val reqBody = CircleBlockReqBody(memberId ?: "", friendId, hideStatus)
        val iToken = sharedPreferences.getString("loginToken", "")

        subscription = apiService.dontShareCircles(reqBody, iToken, memberId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleSubscriber<CommonStatusMessageResponse>() {
                    override fun onSuccess(body: CommonStatusMessageResponse?) {
                        if (null != body) {
                            // Unlike hiding, the store is written only on stat 0, so a failure has
                            // nothing to roll back.
                            if (body.stat == 0) {
                                contactsDataRepository.updateDontShareCirclesStatus(friendId, hideStatus)
                                view.onCircleHideSuccess()
                            } else
                                view.onCircleHideFailure(body.msg)
                        }
                    }

                    override fun onError(error: Throwable) {
                        // nothing was stored before the call, so nothing is rolled back
                        view.onCircleHideFailure(error.message)
                    }
                })
    }

    override fun stop() {
        // The base stop runs first. Then the pending update is cancelled so its callbacks no
        // longer reach the view.
        super.stop()
        unSubscribe()
    }

    private fun unSubscribe() {
        if (null != subscription && !subscription!!.isUnsubscribed)
            subscription!!.unsubscribe()
    }
}
