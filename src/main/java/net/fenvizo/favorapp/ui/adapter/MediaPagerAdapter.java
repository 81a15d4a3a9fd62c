/*
 * Supplies two pages for one group: position 0 is a media list and position 1 a documents list,
 * each built with the same groupId. Page titles are read from tabTitles by position, so the array
 * needs at least two entries. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page
 * reach the resumed state.
 */
package net.fenvizo.favorapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.fenvizo.favorapp.ui.fragment.DocumentsFragment;
import net.fenvizo.favorapp.ui.fragment.MediaListFragment;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitles;
    private String groupId;

    public MediaPagerAdapter(FragmentManager fm, String[] tabTitles, String groupId) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.tabTitles = tabTitles;
        this.groupId = groupId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MediaListFragment.newInstance(groupId);

            case 1:
                return DocumentsFragment.newInstance(groupId);
            default:
                // Not reached while getCount returns 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
