/*
 * Builds its own dependencies from the App's application component and room module, then pages
 * notifications from ApiService into rows that GenericAdapter shows. onCreateView calls loadPage
 * once, and it runs again whenever the list is scrolled to its bottom. loading and nextPage gate
 * it, so only one request runs at a time and none is sent after the last page. A tap calls
 * markRead, which updates the server, the stored unread_count and the row. Every Rx subscription
 * is held in one CompositeSubscription that onDestroyView clears.
 */
package net.fenvizo.favorapp.ui.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.fenvizo.favorapp.App
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.databinding.FragmentNotificationListBinding
import net.fenvizo.favorapp.db.dao.ContactsDao
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory
import net.fenvizo.favorapp.mvp.model.NotificationDataGrouped
import net.fenvizo.favorapp.mvp.model.NotificationReqBody
import net.fenvizo.favorapp.mvp.model.getNotificationBody
import net.fenvizo.favorapp.ui.adapter.GenericAdapter
import net.fenvizo.favorapp.utils.NetworkUtil
import net.fenvizo.favorapp.utils.extensions.toast
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * The notifications of one module (1: circles), one row per post, newest first and paged as the
 * list is scrolled. Tapping a row marks its notifications read on the server.
 */
class NotificationListFragment : Fragment() {

    private lateinit var binding: FragmentNotificationListBinding
    private lateinit var apiService: ApiService
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var contactsDao: ContactsDao
    private val adapter = GenericAdapter<NotificationDataGrouped>(R.layout.item_notification_layout)
    /**
     * Every row loaded so far, in load order. Tap positions index into it, and its size becomes
     * the next offset.
     */
    private val notifications = mutableListOf<NotificationDataGrouped>()
    private val subscriptions = CompositeSubscription()
    /** The offset of the next page; empty once the server has no more. */
    private var nextPage: String? = "0"
    /**
     * True while a page request is in flight, so scroll events during it start no second request.
     */
    private var loading = false

    companion object {
        /**
         * Rows asked for per request; a reply with fewer rows marks the last page.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(title: String, module: Int) = NotificationListFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putInt("module", module)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container, false)
        val component = (requireActivity().application as App).applicationComponent
        apiService = component.exposeRetrofit().create(ApiService::class.java)
        sharedPreferences = component.exposeSharedPreferences()
        // The DAO comes straight from the room module's factory method. Its name lookups run in
        // the response handler, which is observed on the main thread.
        contactsDao = RoomModule_ProvideContactsDaoFactory.provideContactsDao((requireActivity().application as App).roomModule)
        // dataLoaded starts false and becomes true once some page has brought at least one row.
        binding.dataLoaded = false
        binding.title.text = requireArguments().getString("title")
        binding.back.setOnClickListener { requireActivity().onBackPressed() }
        binding.rvNotifications.layoutManager = LinearLayoutManager(activity)
        binding.rvNotifications.adapter = adapter
        binding.rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom, so every scroll event there calls
                // loadPage, which drops the call when a request is running or no page is left.
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        adapter.setOnListItemViewClickListener(object : GenericAdapter.OnListItemViewClickListener {
            override fun onClick(view: View, position: Int) {
                // Looks up the tapped row in notifications by its adapter position.
                markRead(notifications[position])
            }
        })
        loadPage()
        return binding.root
    }

    private fun loadPage() {
        val page = nextPage
        // Sends no request while one is loading or after the last page, when nextPage has been
        // emptied.
        if (loading || page.isNullOrEmpty()) return
        // When offline, only the no-connection view is shown. loading stays false, so a later
        // scroll tries again.
        if (!NetworkUtil.isConnected(requireContext())) {
            binding.noConnectionView.visibility = View.VISIBLE
            return
        }
        binding.noConnectionView.visibility = View.GONE
        loading = true
        binding.progressBar.visibility = View.VISIBLE
        // The stored member id goes both into the request body and beside the login token in the
        // call.
        val memberId = sharedPreferences.getString("memberId", "")!!
        // Asks for PAGE_SIZE rows of this fragment's module, starting at the offset held in page.
        val body = getNotificationBody(memberId, requireArguments().getInt("module"), -1, PAGE_SIZE, 1, page)
        subscriptions.add(apiService.getNotificationList(body, sharedPreferences.getString("loginToken", ""), memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading = false
                    binding.progressBar.visibility = View.GONE
                    // A non-zero stat is an error reply. Its message is toasted, no rows are
                    // added, and nextPage is unchanged, so the next scroll to the bottom retries
                    // the same offset.
                    if (response.stat != 0) {
                        toast(response.msg)
                        return@subscribe
                    }
                    for (n in response.data) {
                        // A missing count is treated as 0 unread. Such rows start with selected
                        // set to 1, the read state that markRead also sets.
                        val unread = n.eachCount ?: 0
                        // The row names the sender as the member's contacts know them, else by the server's text.
                        val name = contactsDao.getContactNameById(n.sender_uuid) ?: n.msg
                        notifications.add(NotificationDataGrouped(n.sender_uuid, name, n.sender_image, unread,
                                n.delivery_status, n.circle_uuid, n.msg, if (unread == 0) 1 else 0))
                    }
                    // For example, a first page of 20 rows sets nextPage to "20". A later page of
                    // 7 rows empties it and stops paging.
                    nextPage = if (response.data.size < PAGE_SIZE) "" else notifications.size.toString()
                    adapter.addItems(notifications)
                    binding.dataLoaded = notifications.isNotEmpty()
                    binding.tvNoRecord.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
                }, { error ->
                    loading = false
                    binding.progressBar.visibility = View.GONE
                    // On a failed request, the error's message or the no-record text is toasted.
                    // nextPage is kept, so scrolling retries the same offset.
                    toast(error.message ?: getString(R.string.no_record_found))
                }))
    }

    /** Marks the post's notifications read; the row greys out and the unread count falls by its count. */
    private fun markRead(item: NotificationDataGrouped) {
        // A row with nothing unread sends no request.
        if (item.unread_count == 0) return
        val memberId = sharedPreferences.getString("memberId", "")!!
        subscriptions.add(apiService.updateNotificationStatus(NotificationReqBody(memberId, item.circle_uuid, 1),
                sharedPreferences.getString("loginToken", ""), memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.stat == 0) {
                        // For example, a stored count of 5 and a row with 3 unread leave 2. With 7
                        // unread the result would be -2, so maxOf keeps it at 0.
                        val left = sharedPreferences.getInt("unread_count", 0) - item.unread_count
                        sharedPreferences.edit().putInt("unread_count", maxOf(left, 0)).apply()
                        item.unread_count = 0
                        item.selected = 1
                        // Refreshes only the changed row, at its index in notifications, so it
                        // redraws in its read state.
                        adapter.notifyItemChanged(notifications.indexOf(item))
                    } else {
                        toast(response.msg ?: "")
                    }
                }, { error -> toast(error.message ?: "") }))
    }

    override fun onDestroyView() {
        // Drops every pending request, so no callback touches the binding after the view is gone.
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable if the view is
        // created again.
        subscriptions.clear()
        super.onDestroyView()
    }
}
