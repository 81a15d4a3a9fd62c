/*
 * Butter Knife binder for the profile screen. The constructor finds thirty-six views by id and
 * stores each in the activity's field of the same name; one of them, editPicture, also gets a
 * click listener that forwards to the activity. unbind nulls the same thirty-six fields and
 * detaches that listener, and it can run only once.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

/**
 * Binds the profile screen's views and sends clicks on editPicture to onViewClicked.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, null after unbind; a second unbind finds it null and throws.
   */
  private ProfileActivity target;

  /**
   * Kept apart from the activity's editPicture field so unbind can still reach the view and remove
   * its listener after that field is nulled.
   */
  private View editPictureView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Looks in the window's decor view, so the layout must be set before this binder is built, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener below captures it.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;
    View view;
    // Every lookup here throws when the id is absent or the view has another class; the quoted
    // description names the field in that error.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", ViewGroup.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", CircleImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.editBusinessCard = Utils.findRequiredViewAsType(source, R.id.editBusinessCard, "field 'editBusinessCard'", ImageView.class);
    target.doneBusinessCard = Utils.findRequiredViewAsType(source, R.id.doneBusinessCard, "field 'doneBusinessCard'", ImageView.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ViewGroup.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
    target.alias = Utils.findRequiredViewAsType(source, R.id.alias, "field 'alias'", AppCompatEditText.class);
    target.favorAppID = Utils.findRequiredViewAsType(source, R.id.favorAppID, "field 'favorAppID'", AppCompatEditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", AppCompatEditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", AppCompatEditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", AppCompatEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", AppCompatEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", ViewGroup.class);
    target.safeTouchLayout = Utils.findRequiredViewAsType(source, R.id.safeTouchLayout, "field 'safeTouchLayout'", ViewGroup.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", ViewGroup.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.countryEdit = Utils.findRequiredViewAsType(source, R.id.countryEdit, "field 'countryEdit'", ImageView.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.countryLayout, "field 'countryLayout'", ViewGroup.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.genderLayout, "field 'genderLayout'", ViewGroup.class);
    target.genderEdit = Utils.findRequiredViewAsType(source, R.id.genderEdit, "field 'genderEdit'", ImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ViewGroup.class);
    target.aliasLayout = Utils.findRequiredViewAsType(source, R.id.aliasLayout, "field 'aliasLayout'", ViewGroup.class);
    target.businessCardPicture = Utils.findRequiredViewAsType(source, R.id.businessCardPicture, "field 'businessCardPicture'", CircleImageView.class);
    // This id is read from the androidx.camera.view R class, not the app's R, so the layout's back
    // view must carry that id.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    // Fetched as a plain View first, so the same object can take both the typed field and the
    // listener; a missing id reports both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.editPicture, "field 'editPicture' and method 'onViewClicked'");
    target.editPicture = Utils.castView(view, R.id.editPicture, "field 'editPicture'", ExtendedFloatingActionButton.class);
    editPictureView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
    // re-enabled it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the target captured by the constructor, not this.target, so only removing the
        // listener in unbind stops clicks from reaching the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binder counts as unbound from
    // here on.
    this.target = null;

    target.coordinatorLayout = null;
    target.picture = null;
    target.done = null;
    target.edit = null;
    target.editBusinessCard = null;
    target.doneBusinessCard = null;
    target.forward = null;
    target.share = null;
    target.name = null;
    target.alias = null;
    target.favorAppID = null;
    target.country = null;
    target.about = null;
    target.company = null;
    target.position = null;
    target.address = null;
    target.code = null;
    target.mobile = null;
    target.email = null;
    target.tvEmail = null;
    target.tvMobileNo = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.bottomSheet = null;
    target.safeTouchLayout = null;
    target.pictureLayout = null;
    target.gender = null;
    target.countryEdit = null;
    target.countryLayout = null;
    target.genderLayout = null;
    target.genderEdit = null;
    target.download = null;
    target.aliasLayout = null;
    target.businessCardPicture = null;
    target.back = null;
    // editPicture is nulled like the rest; the view itself stays reachable through editPictureView
    // just below.
    target.editPicture = null;

    // Without this the view's listener would still hold the activity and call onViewClicked after
    // unbind.
    editPictureView.setOnClickListener(null);
    editPictureView = null;
  }
}
