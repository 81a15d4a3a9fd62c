/*
 * Shows one survey's sponsor, reference code, title, summary and sent, start and end dates, loaded
 * by id through an injected presenter. start puts the id into the intent, and onViewReady reads it
 * and asks the presenter to fetch the details. The success callback fills the views, stores the
 * answer address and hides the progress bar. The failure callback shows the message as a toast.
 * The start button opens the stored address in WebActivity.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.R;

import butterknife.BindView;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerSurveyDetailsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.SurveyDetailsModule;
import net.fenvizo.favorapp.mvp.model.SurveyDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.SurveyDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.SurveyContract;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.MessageUtils;

public class SurveyDetailsActivity extends BaseActivity implements SurveyContract.SurveyView {

    /**
     * Survey id from the intent. It is empty when the extra is missing and null when the intent
     * has no extras.
     */
    private String id;

    @BindView(R.id.back)
    protected ImageView back;

    @BindView(net.fenvizo.favorapp.R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(net.fenvizo.favorapp.R.id.sponsor)
    protected ViewGroup sponsor;
    @BindView(net.fenvizo.favorapp.R.id.sponsorLogo)
    protected ImageView sponsorLogo;

    @BindView(net.fenvizo.favorapp.R.id.sponsorRole)
    protected TextView sponsorRole;

    @BindView(net.fenvizo.favorapp.R.id.startSurvey)
    protected AppCompatButton startSurvey;

    @BindView(net.fenvizo.favorapp.R.id.surveyDetails)
    protected TextView surveyDetails;

    @BindView(net.fenvizo.favorapp.R.id.referenceNumber)
    protected TextView referenceNumber;
    @BindView(net.fenvizo.favorapp.R.id.sentDateValue)
    protected TextView sentDateValue;

    @BindView(net.fenvizo.favorapp.R.id.startDateValue)
    protected TextView startDateValue;

    @BindView(net.fenvizo.favorapp.R.id.endDateValue)
    protected TextView endDateValue;

    @BindView(net.fenvizo.favorapp.R.id.surveyTitle)
    protected TextView surveyTitle;

    @BindView(net.fenvizo.favorapp.R.id.summary)
    protected TextView summary;

    @Inject
    SurveyDetailsPresenter presenter;

    /**
     * Answer address set by onDetailsLoadedSuccessfully. It is null until the details arrive, so a
     * tap on the start button before then passes null to WebActivity.
     */
    private String link;

    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, SurveyDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Reads the survey id passed by the activity which started this one and loads its details.
     *
     * @param savedInstanceState The saved instance state Bundle from onCreate.
     * @param bundle             Intent that started this activity.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent bundle) {
        super.onViewReady(savedInstanceState, bundle);

        if (bundle.getExtras() != null) {
            id = bundle.getExtras().getString("id", "");
        }

        back.setOnClickListener(view -> finish());

        // The fetch starts before the start button's handler is attached. The handler reads link
        // only when tapped, so it uses whatever the latest successful load stored.
        loadDetails();

        startSurvey.setOnClickListener(view -> WebActivity.start(this, link, "", true));

    }

    private void loadDetails() {
        presenter.fetchSurveyDetails(id);
    }

    @Override
    public void onDetailsLoadedSuccessfully(SurveyDetailsResponse response) {

        String sponsorName = "";

        // Only the first entry of the account list is shown. An empty list hides the sponsor block
        // and leaves sponsorName empty.
        if (response.getData().getFu_account_info().size() > 0) {

            sponsor.setVisibility(View.VISIBLE);

            GlideApp.with(this).load(response.getData().getFu_account_info().get(0).getMedia_thumb_url()).into(sponsorLogo);

            sponsorName = response.getData().getFu_account_info().get(0).getName();

            sponsorRole.setText(sponsorName);

        } else {
            sponsor.setVisibility(View.GONE);
        }

        // The heading shows the sponsor name when there is one. Otherwise, including when the
        // first entry's name is empty, it falls back to the survey details string.
        if(!sponsorName.isEmpty()) {
            surveyDetails.setText(sponsorName);
        } else {
            surveyDetails.setText(getString(net.fenvizo.favorapp.R.string.survey_details));
        }

        // For a survey code of S-12, the text is the referenceNumber string, a space, then S-12.
        String reference = getString(net.fenvizo.favorapp.R.string.referenceNumber) + " " + response.getData().getSurvey_code();

        referenceNumber.setText(reference);

        surveyTitle.setText(response.getData().getSurvey_name());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            summary.setText(Html.fromHtml(response.getData().getSurvay_summary(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            summary.setText(Html.fromHtml(response.getData().getSurvay_summary()));
        }

        // The single time-zone offset from the response is passed with each of the three
        // timestamps to DateUtils.makeEventDate.
        long offset = response.getData().getSurvey_tz_offset();

        sentDateValue.setText(DateUtils.makeEventDate(getApplicationContext(),offset, response.getData().getSurvey_sent_on()));

        startDateValue.setText(DateUtils.makeEventDate(getApplicationContext(), offset, response.getData().getSurvey_dt_fr()));

        endDateValue.setText(DateUtils.makeEventDate(getApplicationContext(), offset, response.getData().getSurvey_dt_to()));

        link = response.getData().getSurvey_url_respond();

        // Progress is hidden only here. The failure callback shows a toast but leaves the progress
        // bar as it was.
        hideProgress();
    }

    @Override
    public void onDetailsLoadFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void showProgress() {
        // The null check skips the change when the bar field is not bound.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides progress bar
     */
    @Override
    public void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Injects this activity's dependencies through the survey details component
     */
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the component from the application component and a module holding this view, then
        // injects the presenter field. loadDetails uses presenter, so injection must have run
        // before it.
        DaggerSurveyDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .surveyDetailsModule(new SurveyDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_survey_details;
    }
}
