/*
 * Assigns the thirteen view fields of SurveyDetailsActivity. The two-argument constructor finds
 * each view by id in the given source view and casts it to the field's type. unbind nulls all
 * thirteen fields and drops the activity. The one-argument form binds against the activity's
 * window decor view, so it must run after the layout is set. Unbinding a second time throws
 * IllegalStateException.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

/**
 * Binds the survey details screen's views. Each lookup throws if the id is absent from the layout.
 */
public class SurveyDetailsActivity_ViewBinding implements Unbinder {
  private SurveyDetailsActivity target;

  public SurveyDetailsActivity_ViewBinding(SurveyDetailsActivity target) {
    // getWindow().getDecorView() is the root of the whole window, so every view inflated by
    // setContentView lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyDetailsActivity_ViewBinding(SurveyDetailsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // sponsor is bound as a ViewGroup, so the layout may use any container type for that id.
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", ViewGroup.class);
    target.sponsorLogo = Utils.findRequiredViewAsType(source, R.id.sponsorLogo, "field 'sponsorLogo'", ImageView.class);
    target.sponsorRole = Utils.findRequiredViewAsType(source, R.id.sponsorRole, "field 'sponsorRole'", TextView.class);
    // findRequiredViewAsType throws if the view it finds is not of the requested type, for example
    // if summary were an ImageView in the layout.
    target.startSurvey = Utils.findRequiredViewAsType(source, R.id.startSurvey, "field 'startSurvey'", AppCompatButton.class);
    target.surveyDetails = Utils.findRequiredViewAsType(source, R.id.surveyDetails, "field 'surveyDetails'", TextView.class);
    target.referenceNumber = Utils.findRequiredViewAsType(source, R.id.referenceNumber, "field 'referenceNumber'", TextView.class);
    target.sentDateValue = Utils.findRequiredViewAsType(source, R.id.sentDateValue, "field 'sentDateValue'", TextView.class);
    target.startDateValue = Utils.findRequiredViewAsType(source, R.id.startDateValue, "field 'startDateValue'", TextView.class);
    target.endDateValue = Utils.findRequiredViewAsType(source, R.id.endDateValue, "field 'endDateValue'", TextView.class);
    target.surveyTitle = Utils.findRequiredViewAsType(source, R.id.surveyTitle, "field 'surveyTitle'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyDetailsActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // rather than writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.progressBar = null;
    target.sponsor = null;
    target.sponsorLogo = null;
    target.sponsorRole = null;
    target.startSurvey = null;
    target.surveyDetails = null;
    target.referenceNumber = null;
    target.sentDateValue = null;
    target.startDateValue = null;
    target.endDateValue = null;
    target.surveyTitle = null;
    target.summary = null;
  }
}
