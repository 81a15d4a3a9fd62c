/*
 * Shows either event attendees or package members for one event in a list, fetched through the
 * injected AnalysisPresenter. The type argument picks the mode: 1 uses AttendeesAdapter over
 * attending, any other value uses PackagesMembersAdapter over members. onViewReady reads the
 * arguments and attaches the adapter. It then loads only if the network is up; otherwise it shows
 * the no-connection view and a snackbar. The presenter reports back through the AnalysisView
 * callbacks, which append to the list the adapter already holds and refresh it.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerAnalysisComponent;
import net.fenvizo.favorapp.di.module.AnalysisModule;
import net.fenvizo.favorapp.mvp.model.AttendeesData;
import net.fenvizo.favorapp.mvp.model.EventSalesAnalysisData;
import net.fenvizo.favorapp.mvp.model.EventStatisticsData;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;
import net.fenvizo.favorapp.ui.adapter.AttendeesAdapter;
import net.fenvizo.favorapp.ui.adapter.PackagesMembersAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class AttendingListFragment extends BaseFragment implements AnalysisContract.AnalysisView {

    @Inject
    AnalysisPresenter presenter;

    @BindView(R.id.attendingList)
    protected RecyclerView attendingList;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;
    @BindView(R.id.noConnectionView)
    protected ViewGroup noConnectionView;

    /**
     * Event id passed to the presenter; an empty string if the argument is missing.
     */
    private String id;
    private RecyclerView.Adapter adapter;
    private List<AttendeesData> attending = new ArrayList<>();
    private List<net.fenvizo.favorapp.mvp.model.Package> members = new ArrayList<>();
    /**
     * Set in onAttach, which runs before onViewReady uses it for the adapters and the network
     * check.
     */
    private Activity activity;
    private int type;

    /**
     * Stores id and type in the arguments bundle, where onViewReady reads them back.
     */
    public static AttendingListFragment newInstance(final String id, final int type) {
        AttendingListFragment fragment = new AttendingListFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_attending_list;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        noConnectionView.setVisibility(View.GONE);
        if (getArguments() != null) {
            id = getArguments().getString("id", "");
            // A missing type falls back to 1, attendee mode.
            type = getArguments().getInt("type", 1);
        }
        // The adapter is attached before loading, so the success callback can notify an adapter
        // already wrapping the lists.
        setAttendingList();
        if (NetworkUtil.isConnected(activity)) {
            noConnectionView.setVisibility(View.GONE);
            loadAttendance();
        } else {
            progressBar.setVisibility(View.GONE);
            noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, activity).show();
        }
    }

    private void setAttendingList() {
        RecyclerViewConfiguration.configureRecyclerView(attendingList, activity);
        if (type == 1) {
            adapter = new AttendeesAdapter(activity, attending, false);
        } else {
            adapter = new PackagesMembersAdapter(activity, members);
        }
        attendingList.setAdapter(adapter);
    }

    private void loadAttendance() {
        // Both lists are cleared before fetching, because the callback appends rather than
        // replaces; the adapters keep these same list objects.
        attending.clear();
        members.clear();
        presenter.fetchStatistics(id, type, 1);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerAnalysisComponent.builder()
                .applicationComponent(getApplicationComponent())
                .analysisModule(new AnalysisModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onStatisticsLoadedSuccessfully(EventStatisticsData data, EventSalesAnalysisData packageData) {
        // Only the current mode's list is filled; an empty result leaves it cleared and skips the
        // notify.
        if (type == 1) {
            if (data.getHeadcount().getAttending().size() > 0) {
                attending.addAll(data.getHeadcount().getAttending());
                // Sorted by name ignoring case, so "bob" comes before "Carol".
                Collections.sort(attending, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));
                adapter.notifyDataSetChanged();
            }
        } else {
            if (packageData.getPkgs().size() > 0) {
                members.addAll(packageData.getPkgs());
                adapter.notifyDataSetChanged();
            }
        }
        hideProgress();
    }

    @Override
    public void onStatisticsLoadFailure(String errorMessage) {
        // On failure only a toast is shown; the progress bar is not touched here.
        MessageUtils.showToastMessage(activity, errorMessage);
    }

    @Override
    public void showProgress() {
        // The binding is null after unbind, so the view is touched only while it is still bound.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
