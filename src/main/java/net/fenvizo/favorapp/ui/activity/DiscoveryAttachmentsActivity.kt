/*
 * Shows a screen of attachments split into two tabs, documents and media. onViewReady sorts the
 * BookletInfoParcelable list from the launch intent into images and files. setupViewPager then
 * passes both lists and the tab titles to DiscoveryAttachmentsPagerAdapter and links the TabLayout
 * to the ViewPager.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity
import net.fenvizo.favorapp.ui.adapter.DiscoveryAttachmentsPagerAdapter
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable

class DiscoveryAttachmentsActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, bookletInfo: ArrayList<BookletInfoParcelable>) {
            val starter = Intent(activity, DiscoveryAttachmentsActivity::class.java)
            starter.putParcelableArrayListExtra("bookletInfo", bookletInfo)
            activity.startActivity(starter)
        }
    }

    /**
     * Both lists are filled once in onViewReady and stay empty when the intent carries no extras.
     */
    private val files = ArrayList<BookletInfoParcelable>()
    private val images = ArrayList<BookletInfoParcelable>()
    private lateinit var tabTitles: Array<String>

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        super.onViewReady(savedInstanceState, intent)
        if (intent.extras != null) {
            // The !! throws if extras exist but hold no bookletInfo list.
            val items = intent.extras!!.getParcelableArrayList<BookletInfoParcelable>("bookletInfo")!!
            files.clear()
            images.clear()
            for (item in items) {
                // A type starting with "image", in any letter case, counts as media. Every other
                // type, including an empty one, goes to files.
                if (item.type.startsWith("image", true)) {
                    images.add(item)
                } else {
                    files.add(item)
                }
            }
        }

        this@DiscoveryAttachmentsActivity.findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        this@DiscoveryAttachmentsActivity.findViewById<TextView>(R.id.screenTitle).text = getString(R.string.attachments)
        // tabTitles must be set before setupViewPager runs, since the adapter is built from this
        // lateinit array.
        tabTitles = arrayOf(getString(R.string.document), getString(R.string.media))
        setupViewPager()
    }

    private fun setupViewPager() {
        val viewPagerAdapter = DiscoveryAttachmentsPagerAdapter(tabTitles, files, images, supportFragmentManager)
        this@DiscoveryAttachmentsActivity.findViewById<ViewPager>(R.id.mediaViewPager).adapter = viewPagerAdapter
        this@DiscoveryAttachmentsActivity.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(this@DiscoveryAttachmentsActivity.findViewById<ViewPager>(R.id.mediaViewPager))
    }

    override fun getContentView(): Int {
        return R.layout.activity_group_media
    }
}
