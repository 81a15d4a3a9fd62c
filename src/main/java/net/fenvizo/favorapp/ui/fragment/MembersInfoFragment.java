/*
 * Presents a menu of member tools in which each tapped row starts another screen. Two of the rows
 * open web pages whose URLs come from the server. onViewReady wires all seven click listeners and,
 * only when a network connection exists, asks the presenter to check authorization for the stored
 * memberId. The presenter answers through onSuccess, which saves the attendance marking and
 * analysis URLs, or through onFailure, which shows a toast. Until onSuccess runs, the two
 * attendance rows pass null URLs to WebActivity.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerMembersInfoComponent;
import net.fenvizo.favorapp.di.module.MembersInfoModule;
import net.fenvizo.favorapp.mvp.presenter.MembersInfoPresenter;
import net.fenvizo.favorapp.mvp.view.MembersInfoContract;
import net.fenvizo.favorapp.ui.activity.AnalysisListActivity;
import net.fenvizo.favorapp.ui.activity.EHandbookActivity;
import net.fenvizo.favorapp.ui.activity.WebActivity;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

public class MembersInfoFragment extends BaseFragment implements MembersInfoContract.MemberInfoView {

    @BindView(R.id.eHandBook)
    protected ViewGroup eHandBook;

    @BindView(R.id.eCard)
    protected ViewGroup eCard;

    @BindView(R.id.membershipProfile)
    protected ViewGroup membershipProfile;

    @BindView(R.id.rsvpAnalysis)
    protected ViewGroup rsvpAnalysis;

    @BindView(R.id.salesAnalysis)
    protected ViewGroup salesAnalysis;

    @BindView(R.id.markAttendance)
    protected ViewGroup markAttendance;

    @BindView(R.id.attendanceAnalysis)
    protected ViewGroup attendanceAnalysis;

    private Activity activity;

    @Inject
    MembersInfoPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Set only by onSuccess and read at click time, so a tap made after the presenter replies uses
     * the returned values.
     */
    private String attendanceMarkingValue, attendanceAnalysisValue;

    public static MembersInfoFragment newInstance() {
        return new MembersInfoFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_members_info;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);

        // The integer tells EHandbookActivity which content to open: 0 for this row and 1 for the
        // membership profile row.
        eHandBook.setOnClickListener(v ->
                EHandbookActivity.start(activity, 0));

        // The e-card URL is read from preferences on each tap, defaulting to an empty string when
        // "ecardUrl" is absent; the title argument is empty.
        eCard.setOnClickListener(v ->
                WebActivity.start(activity, sharedPreferences.getString("ecardUrl", ""), "", true));

        membershipProfile.setOnClickListener(v ->
                EHandbookActivity.start(activity, 1));

        // The RSVP row passes 1 and the sales row passes 2 to the same AnalysisListActivity.
        rsvpAnalysis.setOnClickListener(v ->
                AnalysisListActivity.start(activity, 1));

        salesAnalysis.setOnClickListener(v ->
                AnalysisListActivity.start(activity, 2));

        markAttendance.setOnClickListener(v ->
                WebActivity.start(activity, attendanceMarkingValue, getString(R.string.mark_attendance), true));

        attendanceAnalysis.setOnClickListener(v ->
                WebActivity.start(activity, attendanceAnalysisValue, getString(R.string.attendance_analysis), true));

        // With no connection no check is made, so onSuccess does not run for this view and the
        // attendance URLs stay unset.
        if (NetworkUtil.isConnected(activity)) {
            presenter.checkAuthorization(sharedPreferences.getString("memberId", ""));
        }
    }

    /**
     * Both progress callbacks are empty, so the presenter's progress calls change nothing on
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every listener and callback uses activity; onAttach runs before onViewReady, so it is
        // set by then.
        activity = (Activity) context;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The module is built with this fragment, which implements MemberInfoView.
        DaggerMembersInfoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .membersInfoModule(new MembersInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onSuccess(String url, String eUrl) {
        this.attendanceMarkingValue = url;
        this.attendanceAnalysisValue = eUrl;
    }

    @Override
    public void onFailure(String errorMessage) {
        MessageUtils.showToastMessage(activity, errorMessage);
    }
}
