/*
 * Backs a fragment pager with one page per tab title, creating fragments lazily through
 * FragmentStatePagerAdapter. By default only the current fragment is resumed. Page 0 shows the
 * files list and page 1 the images list.
 */
package net.fenvizo.favorapp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList
import net.fenvizo.favorapp.ui.fragment.FilesAttachmentFragment
import net.fenvizo.favorapp.ui.fragment.ImagesAttachmentFragment
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable

class DiscoveryAttachmentsPagerAdapter(
    val tabTitles: Array<String>,
    private val files: ArrayList<BookletInfoParcelable>,
    private val images: ArrayList<BookletInfoParcelable>,
    fm: FragmentManager,
    behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount() = tabTitles.size

    override fun getPageTitle(position: Int): CharSequence = tabTitles[position]

    /**
     * Page count follows tabTitles.size, but only positions 0 and 1 are mapped, so any further tab
     * shows the files list again.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> FilesAttachmentFragment.newInstance(files)
        1 -> ImagesAttachmentFragment.newInstance(images)
        else -> FilesAttachmentFragment.newInstance(files)
    }
}
