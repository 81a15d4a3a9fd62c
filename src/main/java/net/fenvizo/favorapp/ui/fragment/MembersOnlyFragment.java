/*
 * Hosts a two-tab pager, events/news and info, under a toolbar with back, filter, list-style and
 * disclaimer buttons. onViewReady reads the back and main-tab flags from the arguments, builds the
 * tab titles, wires the buttons and calls setupViewPager. That method makes a new
 * MembersOnlyAdapter, links the TabLayout and re-registers a page listener that keeps
 * selectedPosition, the title and menu visibility in step with the page. For a main tab, onResume
 * rebuilds the adapter and restores the remembered tab. The list-style toggle and a filter result
 * only call notifyDataSetChanged on the current adapter.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerMembersOnlyComponent;
import net.fenvizo.favorapp.ui.activity.DiscoveryFilterActivity;
import net.fenvizo.favorapp.ui.activity.WebActivity;
import net.fenvizo.favorapp.ui.adapter.MembersOnlyAdapter;

public class MembersOnlyFragment extends BaseFragment {

    private Activity activity;
    private Fragment fragment;
    private String[] tabTitles;
    /**
     * Index of the last selected page. setupViewPager reselects it after each rebuild, and
     * onDestroyView resets it to 0 so a new view opens on the first tab.
     */
    private int selectedPosition = 0;

    @BindView(net.fenvizo.favorapp.R.id.filter)
    protected ImageView filter;

    @BindView(net.fenvizo.favorapp.R.id.listType)
    protected ImageView listType;

    @BindView(net.fenvizo.favorapp.R.id.ivDisclaimer)
    protected ImageView ivDisclaimer;

    @BindView(R.id.back)
    protected ImageView back;

    @BindView(net.fenvizo.favorapp.R.id.title)
    protected TextView title;

    @BindView(net.fenvizo.favorapp.R.id.membersViewPager)
    protected ViewPager membersViewPager;

    @BindView(net.fenvizo.favorapp.R.id.menuOptions)
    protected ViewGroup menuOptions;
    @BindView(net.fenvizo.favorapp.R.id.customLogo)
    protected ImageView customLogo;

    /**
     * isFullDetailsList holds the preference only briefly during a listType tap; the stored
     * preference is what persists.
     */
    private boolean isBackRequired, isFullDetailsList, isMainTab;
    private MembersOnlyAdapter membersOnlyAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean isDeloitte = false;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Both flags travel in the arguments bundle and are read back in onViewReady; with no
     * arguments both stay false.
     */
    public static MembersOnlyFragment newInstance(boolean isBackRequired, boolean isMainTabAdapter) {
        MembersOnlyFragment fragment = new MembersOnlyFragment();
        Bundle args = new Bundle();
        args.putBoolean("isBackRequired", isBackRequired);
        args.putBoolean("isMainTab", isMainTabAdapter);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(net.fenvizo.favorapp.production.R.id.tabs)
    protected TabLayout tabs;

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.fragment_members_only;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);
        // Read through the App instance, which needs activity to have been set by onAttach first.
        isDeloitte = ((App) activity.getApplication()).isDeloitteApp();

        if (getArguments() != null) {
            isBackRequired = getArguments().getBoolean("isBackRequired");
            isMainTab = getArguments().getBoolean("isMainTab");
        }

        tabTitles = new String[]{getString(net.fenvizo.favorapp.R.string.events_news),
                getString(net.fenvizo.favorapp.R.string.info)};

        // The logo shows when either of the two App checks is true; otherwise it takes no space.
        customLogo.setVisibility(((App) activity.getApplication()).isDeloitteApp()
                || (((App) activity.getApplication()).isFavorApp()) ? View.VISIBLE : View.GONE);
        back.setVisibility(isBackRequired ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> activity.onBackPressed());

        filter.setVisibility(View.VISIBLE);
        // Request code 99 ties this launch to the branch in onActivityResult; the filter screen is
        // told isPublic is false.
        filter.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), DiscoveryFilterActivity.class);
            i.putExtra("isPublic", false);
            startActivityForResult(i, 99);
        });

        listType.setOnClickListener(v -> {
            // Flips the stored boolean, treating a missing key as true, so the first tap ever
            // stores false. The adapter is only notified here and is not given the value.
            isFullDetailsList = sharedPreferences.getBoolean("isFullDetailsList", true);

            if (isFullDetailsList) {
                sharedPreferences.edit().putBoolean("isFullDetailsList", false).apply();
            } else {
                sharedPreferences.edit().putBoolean("isFullDetailsList", true).apply();
            }
            membersOnlyAdapter.notifyDataSetChanged();
        });
        ivDisclaimer.setOnClickListener(v -> goToDisclaimer());
        setupViewPager();
    }

    private void goToDisclaimer() {
        WebActivity.start(getActivity(),"https://portal.example/apiv2/im/EKDisclaimer",getString(net.fenvizo.favorapp.R.string.termsOfService),false);
    }

    private void handleCustomLogoVisibility(boolean isFromAgenda) {

        if (customLogo != null)
            customLogo.setVisibility(isDeloitte && isFromAgenda ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers the rebuild to a later message on the main looper, after the current
        // resume pass. setupViewPager then replaces the adapter with a new one.
        if (isMainTab) {
            new Handler().post(() -> {
                if (membersOnlyAdapter != null) {
                    membersOnlyAdapter = null;
                }
                setupViewPager();
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view starts on the first tab rather than on the page last shown.
        selectedPosition = 0;
    }

    private void setupViewPager() {

        // A fresh adapter is made on every call. It uses the child fragment manager, so its pages
        // belong to this fragment.
        membersOnlyAdapter = new MembersOnlyAdapter(getChildFragmentManager(), tabTitles, isMainTab);

        // These null checks let a posted rebuild skip the pager and tabs when those views are not
        // bound.
        if (membersViewPager != null) {
            membersViewPager.setAdapter(membersOnlyAdapter);

            if (tabs != null) {
                tabs.setupWithViewPager(membersViewPager);

                // getTabAt returns null for an index outside the tab range, in which case no tab
                // is selected.
                TabLayout.Tab tabLayout = tabs.getTabAt(selectedPosition);

                if (tabLayout != null) {
                    tabLayout.select();
                }
            }

            // Removing the previous listener first keeps repeated calls from stacking listeners;
            // on the first call there is nothing to remove.
            membersViewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    selectedPosition = position;

                    TabLayout.Tab tabLayout = tabs.getTabAt(position);

                    if (tabLayout != null) {
                        tabLayout.select();
                    }

                    // tabTitles has two entries, matching the two pages. The title follows the
                    // page, and menuOptions shows only on page 0.
                    title.setText(tabTitles[position]);
                    menuOptions.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                    if (position == 0) {
                        fragment = DiscoveryFragment.newInstance(false, false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            membersViewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (requestCode == 99) {
                // Only request 99 results whose "type" extra is 1 or 2 refresh the adapter. A
                // missing type reads as -1 and is ignored, and resultCode is not checked.
                if ((intent.getExtras().getInt("type", -1) == 1) || (intent.getExtras().getInt("type", -1) == 2)) {
                    membersOnlyAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();

        // Builds the component from the application component alone and injects this fragment's
        // sharedPreferences.
        DaggerMembersOnlyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
