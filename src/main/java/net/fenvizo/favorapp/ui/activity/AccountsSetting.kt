/*
 * Hosts two pager tabs of account fragments under one title bar and passes every activity result
 * on to a SharedViewModel. The ViewModel is scoped to this activity, so fragments that ask the
 * activity for it see the same refresh signal. The offline banner reflects connectivity only at
 * creation time.
 */
package net.fenvizo.favorapp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.databinding.ActivityAccountsSettingBinding
import net.fenvizo.favorapp.ui.fragment.AccountsSettingFragment
import net.fenvizo.favorapp.ui.fragment.FollowAccountsFragment
import net.fenvizo.favorapp.utils.NetworkUtil
import net.fenvizo.favorapp.vm.SharedViewModel

/**
 * The accounts settings (More tab): two tabs, the member's accounts and the accounts to follow.
 * A result from the account search (started by either tab) asks both lists to reload.
 */
class AccountsSetting : AppCompatActivity() {

    private lateinit var binding: ActivityAccountsSettingBinding
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accounts_setting)
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        binding.title.text = getString(R.string.accounts)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivDisclaimer.visibility = View.GONE
        // The binding's noConnectionView may be null; the safe calls then leave the screen
        // unchanged when the layout has no such view.
        binding.noConnectionView?.root?.visibility = if (NetworkUtil.isConnected(this)) View.GONE else View.VISIBLE
        val titles = arrayOf(getString(R.string.accounts), getString(R.string.follow))
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches the resumed
        // state. getItem builds a fragment only when the pager has none for that position yet.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment =
                    if (position == 0) AccountsSettingFragment.newInstance() else FollowAccountsFragment.newInstance()
            // setupWithViewPager takes the tab labels from here: position 0 gets accounts and
            // position 1 gets follow.
            override fun getPageTitle(position: Int) = titles[position]
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored and only the request code is passed on, so a cancelled
        // search also triggers a refresh.
        sharedViewModel.refresh(requestCode)
    }
}
