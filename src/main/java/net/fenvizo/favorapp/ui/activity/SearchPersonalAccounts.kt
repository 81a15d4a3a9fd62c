/*
 * Searches accounts by name and lets the user act on the results, in one of two modes set by the
 * "accountType" intent extra: "1" lists personal accounts that can be marked preferred, and any
 * other value lists popular accounts that can be followed or opened in detail. Typing in the
 * search field calls afterTextChanged, which checks the length rule and connectivity, then calls
 * fetchPersonalAccounts. That method asks the view model for the list, parses the mode's JSON
 * array into personalAccounts or popularAccounts, and passes it to that mode's adapter. Click
 * handlers read those same lists by adapter position. A successful preferred or follow change
 * fetches the current search text again.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.androidx.viewmodel.ext.android.getViewModel

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.databinding.ActivitySearchPersonalAccountsBinding
import net.fenvizo.favorapp.mvp.model.FullAccountsData
import net.fenvizo.favorapp.mvp.model.PersonalAccount
import net.fenvizo.favorapp.mvp.model.PopularAccountModel
import net.fenvizo.favorapp.ui.adapter.GenericAdapter
import net.fenvizo.favorapp.utils.ItemDecorator
import net.fenvizo.favorapp.utils.NetworkUtil
import net.fenvizo.favorapp.utils.extensions.startActivity
import net.fenvizo.favorapp.utils.extensions.gone
import net.fenvizo.favorapp.utils.extensions.visible
import net.fenvizo.favorapp.utils.extensions.toast
import net.fenvizo.favorapp.vm.AccountSettingViewModel

/**
 * The activity is its own TextWatcher for the search field; only afterTextChanged does any work.
 */
class SearchPersonalAccounts: AppCompatActivity(), TextWatcher {

    /**
     * Set in onCreate by setContentView; every other method dereferences it with !!, so none may
     * run before that.
     */
    private var binding: ActivitySearchPersonalAccountsBinding? = null
    /**
     * Bound to the list only when accountType is "1".
     */
    private val genericAdapter: GenericAdapter<PersonalAccount> = GenericAdapter(R.layout.item_personal_account_list)
    /**
     * Bound to the list for every other accountType value.
     */
    private val genericAdapter2: GenericAdapter<PopularAccountModel> = GenericAdapter(R.layout.item_popular_account_list)
    /**
     * Lazy, so the Koin lookup happens on first use, which is a search or a click, not during
     * onCreate.
     */
    private val viewModel by lazy { getViewModel<AccountSettingViewModel>() }
    /**
     * Replaced as a whole on each successful mode-"1" fetch; the preferred click handler indexes
     * it by adapter position.
     */
    private var personalAccounts: List<PersonalAccount>? = ArrayList()
    private var popularAccounts: List<PopularAccountModel>? = ArrayList()
    /**
     * Kept as the raw extra string; onCreate and fetchPersonalAccounts both compare it with "1",
     * so adapter choice and fetch mode always agree.
     */
    var accountType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@SearchPersonalAccounts,
            R.layout.activity_search_personal_accounts
        )

        // Runs after setContentView because it writes the hint through binding.
        setUpHint()

        // Without the key, accountType stays null, which selects the popular-accounts branch
        // below.
        if (this.intent.extras!!.containsKey("accountType")) {
            accountType = this.intent.extras!!.getString("accountType")
        }
        binding!!.rvPersonalAccounts.layoutManager = LinearLayoutManager(this@SearchPersonalAccounts)
        binding!!.rvPersonalAccounts.itemAnimator = DefaultItemAnimator()
        binding!!.rvPersonalAccounts.addItemDecoration(
            ItemDecorator(this@SearchPersonalAccounts,1
            ,2)
        )
        // Picks the adapter and click wiring once; the mode cannot change later in this activity.
        if (accountType == "1") {
            binding!!.rvPersonalAccounts.adapter = genericAdapter
            genericAdapter.setOnListSubItemViewClickListener(object :
                GenericAdapter.OnListSubItemViewClickListener {
                override fun onClick(view: View, position: Int) {
                    // The constant 1 is forwarded as the account type to
                    // viewModel.addPreferredAccount.
                    addPrefferredAccount(position, 1)
                }
            })
        } else {
            binding!!.rvPersonalAccounts.adapter = genericAdapter2
            genericAdapter2.setOnListSubItemViewClickListener(object :
                GenericAdapter.OnListSubItemViewClickListener {
                override fun onClick(view: View, position: Int) {
                    followAccount(position, 2)
                }
            })
            // A tap on the row itself, not a sub-view, opens the account's detail screen.
            genericAdapter2.setOnListItemViewClickListener(object :
                GenericAdapter.OnListItemViewClickListener {
                override fun onClick(view: View, position: Int) {

                    // Arguments are positional and must follow the FullAccountsData constructor
                    // order: the profile image stands as the account's media.
                    val data = FullAccountsData(
                        popularAccounts!![position].offacc_svr_uuid,
                        popularAccounts!![position].cst_code,
                        "",
                        popularAccounts!![position].name,
                        popularAccounts!![position].acc_name,
                        popularAccounts!![position].acc_other_lang_name,
                        popularAccounts!![position].profile_img_url,
                        popularAccounts!![position].profile_img_url,
                        0,
                        popularAccounts!![position].intro,
                        popularAccounts!![position].desc,
                        popularAccounts!![position].website_link,
                        popularAccounts!![position].profile_id,
                        popularAccounts!![position].following
                    )
                    // The account travels as a Gson JSON string under "data", so the receiving
                    // screen must read it back as FullAccountsData.
                    val bundle = Bundle()
                    bundle.putString("data", Gson().toJson(data))
                    bundle.putBoolean("fromAccountSetting", true)
                    this@SearchPersonalAccounts.startActivity(AccountDetailsActivity::class.java, bundle)

                }
            })
        }
        binding!!.rvPersonalAccounts.setHasFixedSize(true)
        binding!!.rvPersonalAccounts.setEmptyMessage(R.string.no)
        binding!!.etSearchField.addTextChangedListener(this)

        // Clearing fires afterTextChanged with empty text; length 0 fails the minimum, so no fetch
        // runs and the last results stay on screen.
        binding!!.ivClear.setOnClickListener {
            binding!!.etSearchField.text.clear()
        }


        // Calls finish directly, so unlike onBackPressed it sets no RESULT_OK.
        binding!!.searchBack.setOnClickListener { finish() }
    }

    /**
     * Builds a two-line italic hint: the first line at 45 px and the second at 35 px.
     */
    private fun setUpHint(){
        val first = SpannableString("Search account name ")
        // End index 20 equals the length of "Search account name "; if the text gets shorter,
        // setSpan throws, and if it gets longer, part of it is left unsized.
        first.setSpan(AbsoluteSizeSpan(45), 0, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        first.setSpan(StyleSpan(Typeface.ITALIC), 0, first.length, 0)

        val second = SpannableString("Min 5 characters for English and 3 for others ...")
        second.setSpan(StyleSpan(Typeface.ITALIC), 0, second.length, 0)
        // 49 is the exact length of the second string, under the same rule as the first span.
        second.setSpan(AbsoluteSizeSpan(35), 0, 49, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // TextUtils.concat keeps each part's spans, whereas plain string joining would drop the
        // styling.
        binding!!.etSearchField.hint = TextUtils.concat(first, "\n", second)
    }

    /**
     * Reports RESULT_OK so the calling screen knows to refresh after the user leaves with the back
     * key.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    /**
     * Sends the account's current following value with its server uuid. On success, it searches
     * the field's current text again so the shown follow state reflects the server.
     */
    private fun followAccount(position: Int, accountType: Int) {
        val status = popularAccounts!![position].following != 0
        viewModel.addFollowAccount(
            popularAccounts!![position].offacc_svr_uuid,
            popularAccounts!![position].following
        ).observe(this@SearchPersonalAccounts, Observer { result ->
            if (result != null) {
                when {
                    result.status.isLoading() -> {
                    }
                    result.status.isError() -> {
                        toast(result.errorMessage!!, 1)
                    }
                    result.status.isSuccessful() -> {
                        fetchPersonalAccounts(binding!!.etSearchField.text.toString())
                    }
                }
            }
        })
    }
    /**
     * Sends the inverse of the current flag: is_preferred 0 sends 1, and 1 sends 0. Any other
     * nonzero value also sends 0 but is not reset locally.
     */
    private fun addPrefferredAccount(position: Int, accountType: Int) {
        // 0 = Not preferred ; 1 = Preffered;
        val isPreferredPrivate = personalAccounts!![position].is_preferred != 0
        // Clears the local flag before the request so the row reads as not preferred right away; a
        // failed request leaves it cleared until the next fetch.
        if (personalAccounts!![position].is_preferred == 1) {
            personalAccounts!![position].is_preferred = 0
        }
        viewModel.addPreferredAccount(personalAccounts!![position].offacc_svr_uuid, accountType,
            if(isPreferredPrivate) 0 else 1).observe(
            this@SearchPersonalAccounts, Observer { result ->
                if (result != null) {
                    when {
                        result.status.isLoading() -> {
                        }
                        result.status.isError() -> {
                            toast(result.errorMessage!!, 1)
                        }
                        result.status.isSuccessful() -> {
                            // Searches the current text again, even if it is now below the minimum
                            // length that afterTextChanged enforces.
                            fetchPersonalAccounts(binding!!.etSearchField.text.toString())
                        }
                    }
                }
            })
    }

    /**
     * Fetches only when the text passes the length rule and the device is online; otherwise it
     * does nothing, or it shows the offline view.
     */
    override fun afterTextChanged(p0: Editable?) {
        p0!!.let {
            // Search needs at least 5 alphanumeric characters, or 3 otherwise
            if(it.length >= 3 && (! isAlphanumeric(it.toString()) || it.length >= 5 && isAlphanumeric(it.toString()))) {
                // Offline, only the no-connection view is shown; the list and the no-record text
                // are hidden, and no request is made.
                if (NetworkUtil.isConnected(this@SearchPersonalAccounts)) {
                    binding!!.noConnectionView?.noConnectionView?.gone()
                    fetchPersonalAccounts(it.toString())
                } else {
                    binding!!.rvPersonalAccounts.gone()
                    binding!!.noConnectionView?.noConnectionView?.visible()
                    binding!!.tvNoRecord.gone()
                }
            }
        }
    }
    /**
     * The * also matches an empty string, but callers only pass text of length 3 or more.
     */
    private  fun isAlphanumeric(chars: String): Boolean { return chars.matches("^[a-zA-Z0-9]*$".toRegex());}

    /**
     * The two branches differ only in the third argument (0 here, 1 in the other), the JSON key
     * read and the adapter filled.
     */
    private fun fetchPersonalAccounts(searchKey: String) {
        if (accountType == "1") {
            viewModel.getAccountList(
                searchKey,
                accountType!!,
                0,
                0,
                0
            )
                .observe(this@SearchPersonalAccounts, Observer { result ->
                    if (result != null) {
                        when {
                            result.status.isLoading() -> {

                            }
                            result.status.isError() -> {
                                toast(result.errorMessage!!)
                            }
                            result.status.isSuccessful() -> {
                                // result.data is turned into a Gson tree and read as an object;
                                // asJsonObject throws if the data is not a JSON object.
                                val json = Gson().toJsonTree(result.data).asJsonObject
                                personalAccounts = Gson().fromJson(
                                    json.get("personal_accounts").toString(),
                                    object : TypeToken<List<PersonalAccount>>() {}.type
                                )
                                // Click handlers read personalAccounts by position, so the adapter
                                // must show this same list.
                                genericAdapter.addItems(personalAccounts!!)

                                // An empty result hides the list and shows the no-record text; any
                                // results reverse that.
                                if (personalAccounts!!.isEmpty()) {
                                    binding!!.rvPersonalAccounts.gone()
                                    binding!!.tvNoRecord.visible()
                                } else {
                                    binding!!.rvPersonalAccounts.visible()
                                    binding!!.tvNoRecord.gone()
                                }
                            }
                        }
                    }
                })
        }
        else {
            viewModel.getAccountList(
                searchKey,
                accountType!!,
                1,
                0,
                0
            )
                .observe(this@SearchPersonalAccounts, Observer { result ->
                    if (result != null) {
                        when {
                            result.status.isLoading() -> {

                            }
                            result.status.isError() -> {
                                toast(result.errorMessage!!)
                            }
                            result.status.isSuccessful() -> {
                                val json = Gson().toJsonTree(result.data).asJsonObject
                                // Popular accounts come from the "follower_accounts" array, not
                                // "personal_accounts".
                                popularAccounts = Gson().fromJson(
                                    json.get("follower_accounts").toString(),
                                    object : TypeToken<List<PopularAccountModel>>() {}.type
                                )
                                // The follow and detail handlers index popularAccounts by
                                // position, so the adapter must show this same list.
                                genericAdapter2.addItems(popularAccounts!!)

                                if (popularAccounts!!.isEmpty()) {
                                    binding!!.rvPersonalAccounts.gone()
                                    binding!!.tvNoRecord.visible()
                                } else {
                                    binding!!.rvPersonalAccounts.visible()
                                    binding!!.tvNoRecord.gone()
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Every Intent launched from here slides in from the right.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out)
    }

    /**
     * Plays the reverse slide on every close: back key, back button or system finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out)

    }

    /**
     * Required by TextWatcher; intentionally empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
