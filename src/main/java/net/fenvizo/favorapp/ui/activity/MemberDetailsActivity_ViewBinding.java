/*
 * Binds the views of the member details screen to fields of MemberDetailsActivity and later clears
 * them. The constructor looks up each view by id inside a source view, by default the activity
 * window's decor view. It checks each view's class and assigns it to its field. unbind nulls the
 * same set of fields so the activity stops holding its views. Binding must come before unbind, and
 * unbind may run only once per binding object.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.fenvizo.favorapp.R;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
  private MemberDetailsActivity target;

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target, View source) {
    // Each lookup is required: a missing id, or a view of another class, makes the constructor
    // throw. Any fields assigned before the failing lookup keep their values.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button's id is taken from androidx.camera.view.R rather than the app's own R, so
    // the layout's back view must carry that id.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.memberPicture = Utils.findRequiredViewAsType(source, R.id.memberPicture, "field 'memberPicture'", ImageView.class);
    target.editPicture = Utils.findRequiredViewAsType(source, R.id.editPicture, "field 'editPicture'", ExtendedFloatingActionButton.class);
    target.memberPosition = Utils.findRequiredViewAsType(source, R.id.memberPosition, "field 'memberPosition'", TextView.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", ViewGroup.class);
    target.memberCompany = Utils.findRequiredViewAsType(source, R.id.memberCompany, "field 'memberCompany'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    target.memberAddress = Utils.findRequiredViewAsType(source, R.id.memberAddress, "field 'memberAddress'", TextView.class);
    target.memberTel = Utils.findRequiredViewAsType(source, R.id.memberTel, "field 'memberTel'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", ViewGroup.class);
    target.memberEmail = Utils.findRequiredViewAsType(source, R.id.memberEmail, "field 'memberEmail'", TextView.class);
    target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.websiteLayout, "field 'websiteLayout'", ViewGroup.class);
    target.trBusiness = Utils.findRequiredViewAsType(source, R.id.trBusiness, "field 'trBusiness'", ViewGroup.class);
    target.memberWebsite = Utils.findRequiredViewAsType(source, R.id.memberWebsite, "field 'memberWebsite'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ViewGroup.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ViewGroup.class);
    target.updateContact = Utils.findRequiredViewAsType(source, R.id.updateContact, "field 'updateContact'", ViewGroup.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", ViewGroup.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", ViewGroup.class);
    // topDivider is fetched as a plain View, so only its presence is checked, not its class.
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
    target.productPicture = Utils.findRequiredViewAsType(source, R.id.productPicture, "field 'productPicture'", ImageView.class);
    target.uploadPicture = Utils.findRequiredViewAsType(source, R.id.uploadPicture, "field 'uploadPicture'", ExtendedFloatingActionButton.class);
    target.memberJobTitle = Utils.findRequiredViewAsType(source, R.id.memberJobTitle, "field 'memberJobTitle'", TextView.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.jobLayout, "field 'jobLayout'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing, so a second call to unbind
    // finds null and throws instead of clearing twice.
    MemberDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list has to be
    // added to the other as well.
    target.title = null;
    target.back = null;
    target.memberPicture = null;
    target.editPicture = null;
    target.memberPosition = null;
    target.companyLayout = null;
    target.memberCompany = null;
    target.memberName = null;
    target.tvBusiness = null;
    target.memberAddress = null;
    target.memberTel = null;
    target.emailLayout = null;
    target.memberEmail = null;
    target.websiteLayout = null;
    target.trBusiness = null;
    target.memberWebsite = null;
    target.download = null;
    target.share = null;
    target.updateContact = null;
    target.productLayout = null;
    target.coordinatorLayout = null;
    target.topDivider = null;
    target.productPicture = null;
    target.uploadPicture = null;
    target.memberJobTitle = null;
    target.jobLayout = null;
  }
}
