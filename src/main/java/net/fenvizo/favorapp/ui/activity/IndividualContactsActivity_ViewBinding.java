/*
 * Finds eleven views in the IndividualContactsActivity layout, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches from the
 * window's decor view, while the two-argument form searches from any given root. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails when the id is not found or the view has a
 * different type. unbind may run only once per binding.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndividualContactsActivity_ViewBinding implements Unbinder {
  private IndividualContactsActivity target;

  public IndividualContactsActivity_ViewBinding(IndividualContactsActivity target) {
    // The decor view only holds the activity's views after its content view is set, so
    // constructing this earlier makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IndividualContactsActivity_ViewBinding(IndividualContactsActivity target, View source) {
    this.target = target;

    // Only the integer id is used for the search, and the quoted description names the field in
    // the error raised when the view is absent or of the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.search, "field 'search'", ImageView.class);
    target.invite = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.invite, "field 'invite'", TextView.class);
    target.contactsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.contactsList, "field 'contactsList'", RecyclerView.class);
    target.greenContactList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.greenContactList, "field 'greenContactList'", RecyclerView.class);
    target.normalView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.normalView, "field 'normalView'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.searchField = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear, "field 'clear'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndividualContactsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping references to its views after unbinding.
    target.back = null;
    target.search = null;
    target.invite = null;
    target.contactsList = null;
    target.greenContactList = null;
    target.normalView = null;
    target.searchView = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
    target.swipeRefreshLayout = null;
  }
}
