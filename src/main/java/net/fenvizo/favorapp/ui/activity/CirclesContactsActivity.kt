/*
 * Shows the user's contacts as a toggle list for one of two circle-privacy settings, chosen by the
 * integer passed to start. onViewReady reads the extras, sets the titles, loads the member id and
 * builds the list, then asks the presenter to fetch contacts. The presenter answers through
 * onContactsResult, which refills the shared data list that the adapter displays. A toggle goes
 * through onContactClicked to a presenter update call. On success, type 0 also sends a local
 * "refreshCircles" broadcast.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import javax.inject.Inject

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity
import net.fenvizo.favorapp.db.entity.ContactsEntity
import net.fenvizo.favorapp.di.component.DaggerCirclesContactComponent
import net.fenvizo.favorapp.di.module.CirclesContactsModule
import net.fenvizo.favorapp.mvp.model.MembersData
import net.fenvizo.favorapp.mvp.presenter.CirclesContactsPresenter
import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract
import net.fenvizo.favorapp.ui.adapter.CirclesContactsAdapter
import net.fenvizo.favorapp.utils.Helper
import net.fenvizo.favorapp.utils.MessageUtils
import net.fenvizo.favorapp.utils.NetworkUtil
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration

class CirclesContactsActivity : BaseActivity(), ICirclesContactsContract.ICirclesContactsView, CirclesContactsAdapter.OnCirclesContactClickListener {

    @Inject
    lateinit var presenter: CirclesContactsPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var adapter: CirclesContactsAdapter

    /**
     * 0 selects each contact's hideUserCircles flag and updateHideUserCircleStatus. Any other
     * value selects hideMyCircles and updateDontShareCircleStatus.
     */
    private var type: Int = 0

    /**
     * The adapter receives this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val data: ArrayList<MembersData> = ArrayList()

    private lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Sent as the first argument of both update calls.
     */
    private var memberId: String? = ""

    private var titleValue: String = ""

    companion object {
        /**
         * The "title" and "type" keys must match those read in onViewReady.
         */
        fun start(activity: Activity, title: String, type: Int) {
            val intent = Intent(activity, CirclesContactsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun resolveDaggerDependency() {
        super.resolveDaggerDependency()
        // The component uses this activity as the view for CirclesContactsModule and fills the two
        // @Inject fields.
        DaggerCirclesContactComponent
                .builder()
                .applicationComponent(applicationComponent)
                .circlesContactsModule(CirclesContactsModule(this))
                .roomModule(roomModule)
                .build()
                .inject(this)
    }

    override fun getContentView(): Int {
        return R.layout.activity_circles_contacts
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        super.onViewReady(savedInstanceState, intent)
        intent.let {
            if (it.extras != null) {
                // With no extras, titleValue stays empty and type stays 0, so the page title falls
                // back to block_friend_s_circles.
                titleValue = it.extras!!.getString("title", "")
                type = it.extras!!.getInt("type", 0)
            }
        }
        findViewById<TextView>(R.id.pageTitle).text = titleValue.ifEmpty { getString(R.string.block_friend_s_circles) }
        findViewById<TextView>(R.id.header).text = getString(if (type == 0) R.string.enable_to_block_this_user_s_circles_post else R.string.hide_my_circles_content)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        memberId = sharedPreferences.getString("memberId", "")
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // This must run before the fetch, because onContactsResult uses the lateinit adapter.
        setContactList()
        presenter.fetchCirclesContacts()
    }

    private fun setContactList() {
        RecyclerViewConfiguration.configureRecyclerView(findViewById<RecyclerView>(R.id.contactsList), this as Activity)
        adapter = CirclesContactsAdapter(this, data, this)
        findViewById<RecyclerView>(R.id.contactsList).adapter = adapter
    }

    /**
     * Progress callbacks are empty, so no loading indicator is shown.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * position indexes data. Checked sends 1 and unchecked sends 0. When offline, a toast is shown
     * and nothing is sent.
     */
    override fun onContactClicked(position: Int, isChecked: Boolean) {
        if (NetworkUtil.isConnected(this)) {
            if (type == 0)
                presenter.updateHideUserCircleStatus(memberId, data[position].id, if (isChecked) 1 else 0)
            else
                presenter.updateDontShareCircleStatus(memberId, data[position].id, if (isChecked) 1 else 0)
        } else
            MessageUtils.showToastMessage(this, getString(R.string.no_internet_connection))
    }

    override fun onContactsResult(contacts: List<ContactsEntity>) {
        // The list is cleared even when the result is empty, so an empty result empties the
        // screen.
        data.clear()
        if (contacts.isNotEmpty()) {
            for (item in contacts) {
                if (type == 0)
                    data.add(MembersData(item.memberId, item.phoneNumber, Helper.getUserName(item), item.profileId, item.thumbUrl, item.imageUrl, item.hideUserCircles
                            ?: 0, item.contactUnlinked ?: 0))
                else
                    data.add(MembersData(item.memberId, item.phoneNumber, Helper.getUserName(item), item.profileId, item.thumbUrl, item.imageUrl, item.hideMyCircles
                            ?: 0, item.contactUnlinked ?: 0))
                // The list is re-sorted after each add. The final order is by name, ignoring case
                // under the default locale, so "bob" and "Alice" end up as Alice, bob.
                if (data.size > 1)
                    data.sortWith(Comparator { p0, p1 -> p0.name.lowercase(Locale.getDefault()).compareTo(p1.name.lowercase(Locale.getDefault())) })
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCircleHideSuccess() {
        // Only the block-their-posts mode tells other screens to reload circles.
        if (type == 0) {
            val refresh = Intent("refreshCircles")
            localBroadcastManager.sendBroadcast(refresh)
        }
    }

    /**
     * The presenter's error text is shown as given. Toggle state is not reverted here.
     */
    override fun onCircleHideFailure(errorMessage: String?) {
        MessageUtils.showToastMessage(this, errorMessage)
    }

}
