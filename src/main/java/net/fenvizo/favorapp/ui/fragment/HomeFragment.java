package net.fenvizo.favorapp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;

/**
 * The main screen's first tab: the public discovery feed (events and surveys open to everyone),
 * the DiscoveryFragment in public mode that MainActivity otherwise builds and never shows. The
 * Discovery tab keeps the members-only feed.
 */
public class HomeFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        if (getChildFragmentManager().findFragmentById(R.id.homeContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.homeContainer, DiscoveryFragment.newInstance(true, false))
                    .commit();
        }
    }
}
