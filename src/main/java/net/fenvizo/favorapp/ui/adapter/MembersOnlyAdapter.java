/*
 * Supplies a two-page tab pager: page 0 is a DiscoveryFragment created with both flags false, and
 * page 1 is a MembersInfoFragment. Tab titles come from the array passed in, read by page index.
 */
package net.fenvizo.favorapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.fenvizo.favorapp.ui.fragment.DiscoveryFragment;
import net.fenvizo.favorapp.ui.fragment.MembersInfoFragment;

public class MembersOnlyAdapter extends FragmentPagerAdapter {

    private String tabTitles[];
    private boolean isMainTab;

    public MembersOnlyAdapter(FragmentManager fm, String tabTitles[], boolean isMainTab) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fm,1);
        this.tabTitles = tabTitles;
        this.isMainTab = isMainTab;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array needs at least getCount() entries, that is two, or this lookup throws.
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return DiscoveryFragment.newInstance(false,false);
            }
            case 1: {
                return MembersInfoFragment.newInstance();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone on each
        // notifyDataSetChanged, so pages are rebuilt rather than kept in place.
        return POSITION_NONE;
    }

}
