/*
 * Shows two lists of accounts, advertising accounts and follower accounts, lets the user open an
 * account's details or follow it from either list, and opens an account search screen.
 * getFollowAccountList is the single loading path: it observes one view-model request, reads the
 * "advertising_accounts" and "follower_accounts" arrays out of the result as JSON, stores them in
 * the two list fields and hands them to the adapters. Click handlers index those same fields by
 * adapter position, so fields and adapters must always be replaced together. Reloads happen in
 * onStart, on every emission of the activity-scoped SharedViewModel, after a successful follow,
 * and after returning from the search screen.
 */
package net.fenvizo.favorapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.databinding.FragmentFollowAccountsBinding
import net.fenvizo.favorapp.mvp.model.AdvertisingAccount
import net.fenvizo.favorapp.mvp.model.FullAccountsData
import net.fenvizo.favorapp.mvp.model.PopularAccountModel
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity
import net.fenvizo.favorapp.ui.activity.SearchPersonalAccounts
import net.fenvizo.favorapp.ui.adapter.GenericAdapter
import net.fenvizo.favorapp.utils.ItemDecorator
import net.fenvizo.favorapp.utils.extensions.startActivity
import net.fenvizo.favorapp.utils.extensions.startActivityForResult
import net.fenvizo.favorapp.utils.extensions.toast
import net.fenvizo.favorapp.vm.AccountSettingViewModel
import net.fenvizo.favorapp.vm.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowAccountsFragment : Fragment(), View.OnClickListener {

    /**
     * Both adapters are created with the fragment, not the view, so they are reattached to the new
     * RecyclerViews each time the view is recreated.
     */
    private val advertisingAccountAdapter = GenericAdapter<AdvertisingAccount>(R.layout.item_advert_follow_account_list)
    private val popularAccountAdapter = GenericAdapter<PopularAccountModel>(R.layout.item_popular_account_list)
    private lateinit var binding: FragmentFollowAccountsBinding

    /**
     * Set in initRefreshListener from the host activity and then dereferenced with !!, so the
     * fragment must be attached to an activity when its view is created.
     */
    private var sharedViewModel: SharedViewModel? = null
    /**
     * Created in setupUi; the show and hide helpers check isInitialized before touching it.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Replaced wholesale on each successful load rather than appended to; click handlers read from
     * these lists by adapter position.
     */
    private var popularAccounts = mutableListOf<PopularAccountModel>()
    private var advertisingAccounts = mutableListOf<AdvertisingAccount>()

    private val viewModel: AccountSettingViewModel by viewModel()


    companion object {
        @JvmStatic
        fun newInstance() = FollowAccountsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself; binding must exist before setupUi and initRefreshListener run.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_follow_accounts, container, false)
        // Stays false until a load returns at least one account in either list.
        binding.dataLoaded = false
        setupUi()
        initRefreshListener()
        return binding.root
    }

    private fun initRefreshListener() {
        activity?.let {
            // Activity scope means other fragments of the same activity share this instance, so
            // anything they post to data reloads both lists here; the observer is bound to the
            // view lifecycle and is dropped with the view.
            sharedViewModel = ViewModelProviders.of(it).get(SharedViewModel::class.java)
        }
        sharedViewModel!!.data.observe(viewLifecycleOwner, Observer<Any> {
            getFollowAccountList(follower_accounts = 1, advertising_accounts = 1)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible, including on return from
        // AccountDetailsActivity, so follow changes made there show up.
        getFollowAccountList(follower_accounts = 1, advertising_accounts = 1)
    }


    /**
     * The request is always getAccountList("", "2", 1, 1, 0); the two flags only choose which
     * stored list is replaced, with 1 meaning replace and any other value keeping the list from
     * the previous load.
     */
    private fun getFollowAccountList(follower_accounts: Int, advertising_accounts: Int) {
        viewModel.getAccountList("", "2", 1, 1,0).observe(this, { result ->
            if (result != null) {
                // Loading emissions are ignored, so list loads show no progress dialog.
                if (!result.status.isLoading) {
                    if (result.status.isError) {
                        // errorMessage is assumed non-null on error; the !! throws otherwise.
                        toast(result.errorMessage!!)
                    } else if (result.status.isSuccessful) {
                        // Re-serialising data to a JsonObject lets the two arrays be read by key
                        // whatever type data is declared as; asJsonObject throws if data is not a
                        // JSON object.
                        val response = Gson().toJsonTree(result.data).asJsonObject

                        if (advertising_accounts == 1) {
                            // The element's JSON text is parsed again with a TypeToken so Gson
                            // keeps the generic list element type.
                            val adsAccountList = response.get("advertising_accounts").toString()
                            advertisingAccounts =
                                    Gson().fromJson(adsAccountList, object :
                                            TypeToken<MutableList<AdvertisingAccount>>() {}.type)
                            advertisingAccountAdapter.addItems(advertisingAccounts)
                        }

                        if (follower_accounts == 1) {
                            val popAccountList = response.get("follower_accounts").toString()
                            popularAccounts =
                                    Gson().fromJson(popAccountList, object :
                                            TypeToken<MutableList<PopularAccountModel>>() {}.type)

                            popularAccountAdapter.addItems(popularAccounts)
                        }
                        // Uses both fields, including one left untouched by a partial reload:
                        // after following from the advertising list, popularAccounts keeps its
                        // earlier items, so three old follower accounts keep dataLoaded true even
                        // if the advertising list comes back empty.
                        if (popularAccounts.isEmpty() && advertisingAccounts.isEmpty()) {
                            binding.dataLoaded = false
                            if (binding.tvNoRecord.visibility == View.GONE) {
                            }
                        } else
                            binding.dataLoaded = true
                    }
                }
            }
        })

    }

    private fun setupUi() {
        // One dialog per view creation, reused for every follow request.
        progressDialog = ProgressDialog.newInstance(getString(R.string.string_please_wait))
        binding.run {
            rvPopularAccounts.layoutManager = LinearLayoutManager(activity)
            rvAdvertAccounts.layoutManager = LinearLayoutManager(activity)
            rvPopularAccounts.itemAnimator = DefaultItemAnimator()
            rvAdvertAccounts.itemAnimator = DefaultItemAnimator()
            rvPopularAccounts.addItemDecoration(ItemDecorator(activity, LinearLayoutManager.VERTICAL, 2))
            rvAdvertAccounts.addItemDecoration(ItemDecorator(activity, LinearLayoutManager.VERTICAL, 2))
            rvPopularAccounts.setHasFixedSize(true)
            rvPopularAccounts.setHasFixedSize(true)
            rvAdvertAccounts.setHasFixedSize(true)
            rvPopularAccounts.setEmptyMessage(R.string.no)
            rvAdvertAccounts.setEmptyMessage(R.string.no)
            // Adapters are attached last, after layout managers and decorations are in place.
            rvPopularAccounts.adapter = popularAccountAdapter
            rvAdvertAccounts.adapter = advertisingAccountAdapter
        }
        setUpListeners()
    }

    private fun setUpListeners() {
        // Sub-item clicks pass a list type to followAccount: 1 for the advertising list, 2 for the
        // follower list.
        advertisingAccountAdapter.setOnListSubItemViewClickListener(object : GenericAdapter.OnListSubItemViewClickListener {
            override fun onClick(view: View, position: Int) {
                followAccount(position, 1)
            }
        })

        popularAccountAdapter.setOnListSubItemViewClickListener(object : GenericAdapter.OnListSubItemViewClickListener {
            override fun onClick(view: View, position: Int) {
                followAccount(position, 2)
            }
        })

        advertisingAccountAdapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            override fun onClick(view: View, position: Int) {
                // Valid only while advertisingAccounts matches the adapter contents, which
                // getFollowAccountList keeps true by setting both together.
                var model = advertisingAccounts[position]
                // Advertising entries with an empty offacc_svr_uuid open nothing; the follower
                // list below has no such check.
                if (model.offacc_svr_uuid.isNotEmpty()) {
                    // Arguments are positional, so their order must match the FullAccountsData
                    // constructor.
                    var mModel = FullAccountsData(
                            model.offacc_svr_uuid,
                            model.cst_code,
                            "",
                            model.name,
                            model.acc_name,
                            model.acc_other_lang_name,
                            model.profile_img_url,
                            model.profile_img_url,
                            0,
                            model.intro,
                            model.desc,
                            model.website_link,
                            model.profile_id,
                            model.following
                    )

                    val bundle = Bundle()
                    // AccountDetailsActivity receives the model as Gson JSON under "data", so it
                    // must parse it back into the same model type.
                    bundle.putString("data", Gson().toJson(mModel))
                    bundle.putBoolean("fromAccountSetting", true)

                    // activity!! throws if the click arrives after the fragment has been detached.
                    activity!!.startActivity(
                            AccountDetailsActivity::class.java,
                            bundle
                    )
                }
            }
        })

        popularAccountAdapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            override fun onClick(view: View, position: Int) {
                // Same conversion and launch as the advertising handler, indexing popularAccounts
                // instead.
                var model = popularAccounts[position]
                var mModel = FullAccountsData(
                        model.offacc_svr_uuid,
                        model.cst_code,
                        "",
                        model.name,
                        model.acc_name,
                        model.acc_other_lang_name,
                        model.profile_img_url,
                        model.profile_img_url,
                        0,
                        model.intro,
                        model.desc,
                        model.website_link,
                        model.profile_id,
                        model.following
                )

                val bundle = Bundle()
                bundle.putString("data", Gson().toJson(mModel))
                bundle.putBoolean("fromAccountSetting", true)

                activity!!.startActivity(
                        AccountDetailsActivity::class.java,
                        bundle
                )
            }
        })

        // The search icon is the only view routed to this fragment's onClick, which is why onClick
        // does not check v.
        binding.ivSearchIcon.setOnClickListener(this)
    }

    private fun showProgressDialog() {
        if (::progressDialog.isInitialized) {
            // commitAllowingStateLoss avoids the exception a normal commit throws once the
            // activity's state has been saved.
            val ft = activity!!.supportFragmentManager.beginTransaction()
            ft.add(progressDialog, "progressDialog")
            ft.commitAllowingStateLoss()
        }
    }

    private fun hideProgressDialog() {
        // An IllegalStateException from dismiss is caught and ignored, so the success branch still
        // goes on to reload the list.
        try {
            if (::progressDialog.isInitialized)
                progressDialog.dismiss()
        } catch (ex: IllegalStateException) {
        }
    }

    /**
     * Type 2 means the follower list and any other value the advertising list; on success only the
     * list the account came from is reloaded. Each call adds a new observer tied to the fragment
     * lifecycle.
     */
    private fun followAccount(position: Int, type: Int) {

        if (type == 2) {
            var model = popularAccounts[position]
            if (model.following == 0) {
                model.following
            } else {
                model.following
            }

            // Sends the account's uuid together with its current following value as stored in the
            // list.
            viewModel.addFollowAccount(popularAccounts[position].offacc_svr_uuid, model.following)
                    .observe(this, { result ->
                        if (result != null) {
                            // The dialog is shown on the loading emission and hidden on either
                            // final state, so it appears only while the follow request is in
                            // progress.
                            if (result.status.isLoading) {
                                showProgressDialog()
                            } else if (result.status.isError) {
                                hideProgressDialog()
                                toast(result.errorMessage!!, Toast.LENGTH_LONG)
                            } else if (result.status.isSuccessful) {
                                hideProgressDialog()
                                // advertising_accounts = 0 leaves the advertising list and its
                                // adapter as they are.
                                getFollowAccountList(follower_accounts = 1, advertising_accounts = 0)
                            }

                        }
                    })
        } else {
            var model = advertisingAccounts[position]
            if (model.following == 0) {
                model.following
            } else {
                model.following
            }
            viewModel.addFollowAccount(advertisingAccounts[position].offacc_svr_uuid, model.following)
                    .observe(this, { result ->
                        if (result != null) {
                            if (result.status.isLoading) {
                                showProgressDialog()
                            } else if (result.status.isError) {
                                hideProgressDialog()
                                toast(result.errorMessage!!, Toast.LENGTH_LONG)
                            } else if (result.status.isSuccessful) {
                                hideProgressDialog()
                                // follower_accounts = 0 leaves the follower list and its adapter
                                // as they are.
                                getFollowAccountList(follower_accounts = 0, advertising_accounts = 1)

                            }
                        }
                    })


        }
    }

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // SearchPersonalAccounts receives accountType "2" in its extras.
        bundle.putString("accountType", "2")

        // Request code 2 triggers a refresh of the followed accounts in onActivityResult
        activity!!.startActivityForResult(
                SearchPersonalAccounts::class.java, 2,
                bundle
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the follower list reloads even when the search screen is
        // cancelled; the advertising list is not reloaded here.
        if (requestCode == 2) {
            getFollowAccountList(follower_accounts = 1, advertising_accounts = 0)
        }
    }

}
