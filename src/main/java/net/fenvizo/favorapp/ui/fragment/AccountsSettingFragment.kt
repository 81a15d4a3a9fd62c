/*
 * Fills three GenericAdapter lists from two account-list requests made through
 * AccountSettingViewModel. A tapped row opens AccountDetailsActivity with that row's account
 * serialised as JSON. The lists last handed to the adapters are kept in fields, so a tap at
 * position n reads the same list the adapter shows. load() runs in onStart and again whenever the
 * activity-scoped SharedViewModel's data changes. Each response converts its payload to a JSON
 * tree and pulls the lists out by key, and showEmpty then decides whether the empty message
 * replaces the lists.
 */
package net.fenvizo.favorapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.databinding.FragmentAccountsSettingBinding
import net.fenvizo.favorapp.mvp.model.AdvertisingAccount
import net.fenvizo.favorapp.mvp.model.FullAccountsData
import net.fenvizo.favorapp.mvp.model.OfficialAccount
import net.fenvizo.favorapp.mvp.model.PersonalAccount
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity
import net.fenvizo.favorapp.ui.activity.SearchPersonalAccounts
import net.fenvizo.favorapp.ui.adapter.GenericAdapter
import net.fenvizo.favorapp.utils.extensions.startActivity
import net.fenvizo.favorapp.utils.extensions.startActivityForResult
import net.fenvizo.favorapp.utils.extensions.toast
import net.fenvizo.favorapp.vm.AccountSettingViewModel
import net.fenvizo.favorapp.vm.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The accounts tab of the accounts settings: the member's preferred personal accounts, the
 * official accounts and the advertising accounts. The search icon opens the personal account
 * search, where accounts are marked preferred.
 */
class AccountsSettingFragment : Fragment() {

    private lateinit var binding: FragmentAccountsSettingBinding
    private val viewModel: AccountSettingViewModel by viewModel()
    private val personalAdapter = GenericAdapter<PersonalAccount>(R.layout.item_personal_account_list)
    private val officialAdapter = GenericAdapter<OfficialAccount>(R.layout.item_offical_account_list)
    private val advertAdapter = GenericAdapter<AdvertisingAccount>(R.layout.item_advert_account_list)
    /**
     * These start empty so showEmpty and the click handlers see empty lists before the first
     * response arrives.
     */
    private var personalAccounts = listOf<PersonalAccount>()
    private var officialAccounts = listOf<OfficialAccount>()
    private var advertAccounts = listOf<AdvertisingAccount>()

    companion object {
        @JvmStatic
        fun newInstance() = AccountsSettingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accounts_setting, container, false)
        binding.dataLoaded = false
        binding.rvPersonalAccounts.layoutManager = LinearLayoutManager(activity)
        binding.rvOfficialAccounts.layoutManager = LinearLayoutManager(activity)
        binding.rvAdvertAccounts.layoutManager = LinearLayoutManager(activity)
        binding.rvPersonalAccounts.adapter = personalAdapter
        binding.rvOfficialAccounts.adapter = officialAdapter
        binding.rvAdvertAccounts.adapter = advertAdapter
        personalAdapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            // The three click handlers build the same FullAccountsData from the row's fields.
            // Personal rows pass 0 in both numeric slots, official rows pass 1 in both, and
            // advertising rows pass 0 and the account's own following value.
            override fun onClick(view: View, position: Int) = personalAccounts[position].run {
                openDetails(FullAccountsData(offacc_svr_uuid, cst_code, "", name, acc_name, acc_other_lang_name,
                        profile_img_url, profile_img_thumbnail_url, 0, intro, desc, website_link, profile_id, 0))
            }
        })
        officialAdapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            override fun onClick(view: View, position: Int) = officialAccounts[position].run {
                openDetails(FullAccountsData(offacc_svr_uuid, cst_code, "", name, acc_name, acc_other_lang_name,
                        profile_img_url, profile_img_thumbnail_url, 1, intro, desc, website_link, profile_id, 1))
            }
        })
        advertAdapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            override fun onClick(view: View, position: Int) = advertAccounts[position].run {
                openDetails(FullAccountsData(offacc_svr_uuid, cst_code, "", name, acc_name, acc_other_lang_name,
                        profile_img_url, profile_img_thumbnail_url, 0, intro, desc, website_link, profile_id, following))
            }
        })
        binding.ivSearchIcon.setOnClickListener {
            // Opens the personal account search through the host activity with accountType "1" and
            // request code 1.
            requireActivity().startActivityForResult(SearchPersonalAccounts::class.java, 1,
                    Bundle().apply { putString("accountType", "1") })
        }
        // The observer is tied to the view lifecycle, so a change in the shared data reloads the
        // lists only while this fragment's view is at least started.
        ViewModelProvider(requireActivity()).get(SharedViewModel::class.java).data
                .observe(viewLifecycleOwner, Observer<Any> { load() })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        load()
    }

    private fun openDetails(account: FullAccountsData) {
        requireActivity().startActivity(AccountDetailsActivity::class.java, Bundle().apply {
            putString("data", Gson().toJson(account))
            putBoolean("fromAccountSetting", true)
        })
    }

    /**
     * The two requests run side by side, and each response updates only its own lists before
     * running showEmpty again, so the empty message can flip when the second response arrives. An
     * error shows the server's message as a toast, or an empty toast when there is none, and
     * leaves the lists as they were.
     */
    private fun load() {
        viewModel.getAccountList("", "1", 0, 0, 0).observe(this, Observer { result ->
            if (result.status.isSuccessful) {
                val all: List<PersonalAccount> = read(result.data, "personal_accounts", object : TypeToken<List<PersonalAccount>>() {})
                // Only accounts with is_preferred equal to 1 are kept, and the other personal
                // accounts in the response are dropped.
                personalAccounts = all.filter { it.is_preferred == 1 }
                personalAdapter.addItems(personalAccounts)
                showEmpty()
            } else if (result.status.isError) {
                toast(result.errorMessage ?: "")
            }
        })
        viewModel.getAccountList("", "2", 1, 1, 0).observe(this, Observer { result ->
            if (result.status.isSuccessful) {
                // The official list is read from the "follower_accounts" key of the same response
                // that carries the advertising accounts.
                officialAccounts = read(result.data, "follower_accounts", object : TypeToken<List<OfficialAccount>>() {})
                advertAccounts = read(result.data, "advertising_accounts", object : TypeToken<List<AdvertisingAccount>>() {})
                officialAdapter.addItems(officialAccounts)
                advertAdapter.addItems(advertAccounts)
                showEmpty()
            } else if (result.status.isError) {
                toast(result.errorMessage ?: "")
            }
        })
    }

    private fun <T> read(data: Any?, key: String, type: TypeToken<List<T>>): List<T> {
        // Round-trips the untyped payload through Gson. When the payload is not a JSON object or
        // lacks the key, the result is an empty list instead of an error.
        val list = (Gson().toJsonTree(data) as? JsonObject)?.get(key) ?: return listOf()
        return Gson().fromJson(list, type.type)
    }

    private fun showEmpty() {
        // The message shows only when all three lists are empty. For example, one preferred
        // personal account and no other accounts set dataLoaded to true and hide the message.
        val empty = personalAccounts.isEmpty() && officialAccounts.isEmpty() && advertAccounts.isEmpty()
        binding.dataLoaded = !empty
        binding.tvNoRecord.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
