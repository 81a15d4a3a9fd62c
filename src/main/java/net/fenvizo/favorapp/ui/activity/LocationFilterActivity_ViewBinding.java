/*
 * Connects the views of LocationFilterActivity's layout to its annotated fields and later detaches
 * them. The constructor looks up every view by id under the source view and casts it to the
 * field's type. unbind nulls each field once and refuses a second call.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.camera.view.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationFilterActivity_ViewBinding implements Unbinder {
  private LocationFilterActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public LocationFilterActivity_ViewBinding(LocationFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationFilterActivity_ViewBinding(LocationFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the message. The ids come from three different R classes, and the layout must
    // contain each of them.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.search, "field 'search'", ImageView.class);
    target.locationsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.locationList, "field 'locationsList'", ListView.class);
    target.normalView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.normalView, "field 'normalView'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.searchField = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear, "field 'clear'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.emptyView, "field 'emptyView'", ViewGroup.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.noConnectionView, "field 'noConnectionView'", ViewGroup.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    LocationFilterActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references its views, and code that reads these fields
    // sees null.
    target.back = null;
    target.search = null;
    target.locationsList = null;
    target.normalView = null;
    target.searchView = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
    target.emptyView = null;
    target.noConnectionView = null;
    target.wrapperView = null;
  }
}
