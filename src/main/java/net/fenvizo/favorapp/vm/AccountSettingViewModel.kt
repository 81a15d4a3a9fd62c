package net.fenvizo.favorapp.vm

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.mvp.model.AddFollowReqBody
import net.fenvizo.favorapp.mvp.model.AddPreferedReqBody
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse
import net.fenvizo.favorapp.mvp.model.GetAccountReqBody
import net.fenvizo.favorapp.repository.network.Resource
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The account screens' requests (the accounts settings tabs and the account search). Each call
 * answers with a LiveData that shows loading, then the server's data or its error message.
 */
class AccountSettingViewModel(
        private val apiService: ApiService,
        private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private val memberId get() = sharedPreferences.getString("memberId", "")!!
    private val token get() = sharedPreferences.getString("loginToken", "")!!

    /** The account lists as the server's JSON map, read by key (personal, follower, advertising). */
    fun getAccountList(search: String, accountType: String, includeOfficial: Int,
                       includeAdvertising: Int, includeFollowing: Int): LiveData<Resource<Any>> =
            load(apiService.getAccountList(GetAccountReqBody(memberId, accountType, search,
                    includeOfficial, includeAdvertising, includeFollowing), token, memberId))

    /** Takes the account's current following state and turns it over: follows it or unfollows it. */
    fun addFollowAccount(uuid: String, following: Int): LiveData<Resource<Any>> =
            load(apiService.addFollowAccount(AddFollowReqBody(memberId, uuid, if (following == 0) 1 else 0),
                    token, memberId))

    fun addPreferredAccount(uuid: String, accountType: Int, option: Int): LiveData<Resource<Any>> =
            load(apiService.addPreferredAccount(AddPreferedReqBody(memberId, uuid, accountType, option),
                    token, memberId))

    private fun load(request: Single<out Any>): LiveData<Resource<Any>> {
        val result = MutableLiveData<Resource<Any>>(Resource.loading())
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    result.value = if (response is CommonStatusMessageResponse && response.stat != 0)
                        Resource.error(response.msg ?: "") else Resource.success(response)
                }, { error -> result.value = Resource.error(error.message ?: error.toString()) })
        return result
    }
}
