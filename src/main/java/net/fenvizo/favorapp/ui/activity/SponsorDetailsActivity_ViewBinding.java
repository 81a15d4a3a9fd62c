/*
 * Binds the sponsor-details views to the matching SponsorDetailsActivity fields and clears them on
 * unbind. The ids are drawn from three R classes, so each field is tied to the id in the class
 * written on its line. Changing a layout id means changing the matching reference here.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class SponsorDetailsActivity_ViewBinding implements Unbinder {
  private SponsorDetailsActivity target;

  public SponsorDetailsActivity_ViewBinding(SponsorDetailsActivity target) {
    // Searches the window's decor view, so it only finds views once the content is set.
    this(target, target.getWindow().getDecorView());
  }

  public SponsorDetailsActivity_ViewBinding(SponsorDetailsActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws with the quoted field name in the message.
    // The first failure stops binding and leaves later fields unset.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.sponsorLogo = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.sponsorLogo, "field 'sponsorLogo'", ImageView.class);
    target.sponsorName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.sponsorName, "field 'sponsorName'", TextView.class);
    target.sponsorRole = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.sponsorRole, "field 'sponsorRole'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.details, "field 'details'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.summary, "field 'summary'", TextView.class);
    target.hyperlink = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.hyperlink, "field 'hyperlink'", TextView.class);
    target.fileImage = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.fileImage, "field 'fileImage'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.fileName, "field 'fileName'", TextView.class);
    target.fileType = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.fileType, "field 'fileType'", TextView.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.downloadSize, "field 'downloadSize'", TextView.class);
    target.downloadFile = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.downloadFile, "field 'downloadFile'", FrameLayout.class);
    target.uploadMyFile = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.uploadMyFile, "field 'uploadMyFile'", FrameLayout.class);
    target.filesProgressbar = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.filesProgressbar, "field 'filesProgressbar'", CircularProgressBar.class);
    target.actions = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.actions, "field 'actions'", FrameLayout.class);
    target.filesLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.filesLayout, "field 'filesLayout'", RelativeLayout.class);
    // The field actuallink is bound to the view with id link. The names differ, so a rename must
    // keep this pairing.
    target.actuallink = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.link, "field 'actuallink'", TextView.class);
  }

  @Override
  public void unbind() {
    SponsorDetailsActivity target = this.target;
    // A second unbind finds null here and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields bound above are nulled here. A field added to one list must also be
    // added to the other.
    target.back = null;
    target.sponsorLogo = null;
    target.sponsorName = null;
    target.sponsorRole = null;
    target.details = null;
    target.summary = null;
    target.hyperlink = null;
    target.fileImage = null;
    target.fileName = null;
    target.fileType = null;
    target.downloadSize = null;
    target.downloadFile = null;
    target.uploadMyFile = null;
    target.filesProgressbar = null;
    target.actions = null;
    target.filesLayout = null;
    target.actuallink = null;
  }
}
