/*
 * Shows the sales figures for one event whose id comes from the arguments set by newInstance.
 * resolveDaggerDependency injects the presenter with this fragment as its view. onViewReady keeps
 * the root view, wires the attendees button and requests statistics with 2, where the RSVP
 * fragment passes 1. The presenter calls back with the data or a failure message and toggles the
 * progress bar through showProgress and hideProgress.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerAnalysisComponent;
import net.fenvizo.favorapp.di.module.AnalysisModule;
import net.fenvizo.favorapp.mvp.model.EventSalesAnalysisData;
import net.fenvizo.favorapp.mvp.model.EventStatisticsData;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;
import net.fenvizo.favorapp.ui.activity.MMSAnalysisActivity;
import net.fenvizo.favorapp.ui.adapter.PackagesAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * An event's sales analysis: the total, and per package its price, sold and remaining tickets.
 * The attendees button lists who bought each package.
 */
public class MMSAnalysisSalesFragment extends BaseFragment implements AnalysisContract.AnalysisView {

    @Inject
    AnalysisPresenter presenter;

    private ProgressBar progressBar;
    /**
     * Kept so the presenter callbacks can reach the total text and package list after onViewReady
     * returns.
     */
    private View view;

    public static MMSAnalysisSalesFragment newInstance(String id) {
        MMSAnalysisSalesFragment fragment = new MMSAnalysisSalesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_analysis_sales;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        this.view = view;
        progressBar = view.findViewById(R.id.progressBar);
        // A missing bundle or id does not throw here; the request is still sent.
        String id = getArguments() == null ? "" : getArguments().getString("id", "");
        // The captured id ties the button to the event this fragment was created for.
        view.findViewById(R.id.attendeesButton).setOnClickListener(v -> MMSAnalysisActivity.start(getActivity(), id, 2, true));
        presenter.fetchStatistics(id, 2, 1);
    }

    @Override
    public void onStatisticsLoadedSuccessfully(EventStatisticsData statistics, EventSalesAnalysisData sales) {
        hideProgress();
        // Without a summary nothing is filled in, and the layout keeps its initial contents. The
        // statistics argument is not used here.
        if (sales.getSummary() == null) return;
        ((TextView) view.findViewById(R.id.total)).setText(sales.getSummary().getTotal());
        // The package list gets a layout and adapter only when the summary has packages; otherwise
        // it stays without an adapter.
        if (sales.getSummary().getPkgs() != null) {
            RecyclerView packages = view.findViewById(R.id.packagesList);
            // Configures the list's layout before the adapter is set, so the rows can be laid out
            // once data arrives.
            RecyclerViewConfiguration.configureRecyclerView(packages, getActivity());
            packages.setAdapter(new PackagesAdapter(getActivity(), sales.getSummary().getPkgs()));
        }
    }

    @Override
    public void onStatisticsLoadFailure(String message) {
        MessageUtils.showToastMessage(getActivity(), message);
    }

    @Override
    public void showProgress() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Creates the analysis component around this fragment and injects presenter, which
        // onViewReady needs before it fetches.
        DaggerAnalysisComponent.builder()
                .applicationComponent(getApplicationComponent())
                .analysisModule(new AnalysisModule(this))
                .build()
                .inject(this);
    }
}
