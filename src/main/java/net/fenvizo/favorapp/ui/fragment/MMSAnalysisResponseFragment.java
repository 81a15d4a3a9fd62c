/*
 * Shows RSVP headcounts for one event whose id comes from the arguments set by newInstance.
 * resolveDaggerDependency injects the presenter, built around this fragment as its view.
 * onViewReady keeps the root view, wires the attendees button and asks the presenter for
 * statistics. The presenter answers through onStatisticsLoadedSuccessfully or
 * onStatisticsLoadFailure and drives showProgress and hideProgress. Both fetchStatistics and
 * MMSAnalysisActivity.start get 1 here, where the sales fragment passes 2.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerAnalysisComponent;
import net.fenvizo.favorapp.di.module.AnalysisModule;
import net.fenvizo.favorapp.mvp.model.EventAttendees;
import net.fenvizo.favorapp.mvp.model.EventSalesAnalysisData;
import net.fenvizo.favorapp.mvp.model.EventStatisticsData;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;
import net.fenvizo.favorapp.ui.activity.MMSAnalysisActivity;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * An event's RSVP analysis: how many were invited, attend, declined and have not answered. The
 * attendees button lists who attends.
 */
public class MMSAnalysisResponseFragment extends BaseFragment implements AnalysisContract.AnalysisView {

    @Inject
    AnalysisPresenter presenter;

    private ProgressBar progressBar;
    /**
     * The root view, kept so that the presenter callbacks can find the text views after
     * onViewReady has returned.
     */
    private View view;

    public static MMSAnalysisResponseFragment newInstance(String id) {
        MMSAnalysisResponseFragment fragment = new MMSAnalysisResponseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_analysis_response;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        this.view = view;
        progressBar = view.findViewById(R.id.progressBar);
        // Guards against a missing argument bundle or id, so the lookup itself cannot throw.
        String id = getArguments() == null ? "" : getArguments().getString("id", "");
        // The id is captured once here, so the button opens the attendee list for the event this
        // fragment was created with.
        view.findViewById(R.id.attendeesButton).setOnClickListener(v -> MMSAnalysisActivity.start(getActivity(), id, 1, true));
        presenter.fetchStatistics(id, 1, 1);
    }

    @Override
    public void onStatisticsLoadedSuccessfully(EventStatisticsData statistics, EventSalesAnalysisData sales) {
        // Hides the progress bar before filling the fields. The sales argument is not read by this
        // view.
        hideProgress();
        EventAttendees headcount = statistics.getHeadcount();
        ((TextView) view.findViewById(R.id.eventName)).setText(statistics.getEvent_name());
        ((TextView) view.findViewById(R.id.invited)).setText(String.valueOf(valueOf(headcount.getTotal_invited())));
        ((TextView) view.findViewById(R.id.attending)).setText(String.valueOf(headcount.getTotal_attending()));
        ((TextView) view.findViewById(R.id.rejected)).setText(String.valueOf(valueOf(headcount.getTotal_rejected())));
        ((TextView) view.findViewById(R.id.pending)).setText(String.valueOf(valueOf(headcount.getTotal_pending())));
    }

    /**
     * Turns a missing count into 0, so an absent total shows as "0" instead of "null".
     */
    private static int valueOf(Integer count) {
        return count == null ? 0 : count;
    }

    @Override
    public void onStatisticsLoadFailure(String message) {
        MessageUtils.showToastMessage(getActivity(), message);
    }

    @Override
    public void showProgress() {
        // The null check covers calls that arrive before onViewReady has found the bar.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds an analysis component with this fragment as the view and fills the presenter
        // field. The presenter must be set by the time onViewReady calls fetchStatistics.
        DaggerAnalysisComponent.builder()
                .applicationComponent(getApplicationComponent())
                .analysisModule(new AnalysisModule(this))
                .build()
                .inject(this);
    }
}
