/*
 * Binds fifteen fields of LineOfBusinessActivity to views in its layout and sends clicks on three
 * views to the activity's onViewClicked. Views that are both a field and a click source are found
 * with findRequiredView, then checked with castView; plain fields use findRequiredViewAsType. The
 * three click views are kept in this object so that unbind can remove their listeners after
 * clearing the fields. unbind may run only once.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.fenvizo.favorapp.R;

public class LineOfBusinessActivity_ViewBinding implements Unbinder {
  private LineOfBusinessActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View backButtonView;

  private View companyListButtonView;

  private View accountMemberButtonView;

  public LineOfBusinessActivity_ViewBinding(LineOfBusinessActivity target) {
    // The decor view holds the activity's views only after the content view is set, so the lookups
    // below fail if this runs earlier.
    this(target, target.getWindow().getDecorView());
  }

  public LineOfBusinessActivity_ViewBinding(LineOfBusinessActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    View view;
    // The view is fetched without a type first because it serves as both the back field and a
    // click source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, androidx.camera.view.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the constructor's target parameter, not the field, so the listener still points at
        // the activity after unbind nulls the field; that is why unbind also removes the listener.
        target.onViewClicked(clickedView);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'normalView'", RelativeLayout.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCompanyList, "field 'ivCompanyList' and method 'onViewClicked'");
    target.ivCompanyList = Utils.castView(view, R.id.ivCompanyList, "field 'ivCompanyList'", ImageView.class);
    companyListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvLineOfBusiness = Utils.findRequiredViewAsType(source, R.id.rvLineOfBusiness, "field 'rvLineOfBusiness'", RecyclerView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.noConnectionView, "field 'noConnectionView'", ConstraintLayout.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ViewGroup.class);
    // This view has no matching field in the activity and is only used as a click source, so only
    // the method is named in the lookup's description.
    view = Utils.findRequiredView(source, R.id.ivAccountMember, "method 'onViewClicked'");
    accountMemberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LineOfBusinessActivity target = this.target;
    // target is set to null before anything is cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.title = null;
    target.subTitle = null;
    target.back = null;
    target.search = null;
    target.normalView = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
    target.searchView = null;
    target.ivCompanyList = null;
    target.appbar = null;
    target.rvLineOfBusiness = null;
    target.noConnectionView = null;
    target.wrapperView = null;
    target.emptyView = null;

    // Removing each listener drops the anonymous listener that holds the activity, and nulling the
    // stored view ends this object's reference to it.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    companyListButtonView.setOnClickListener(null);
    companyListButtonView = null;
    accountMemberButtonView.setOnClickListener(null);
    accountMemberButtonView = null;
  }
}
