/*
 * Binds the views of the BookingDetailsActivity layout to the activity's fields with ButterKnife
 * and releases them again. The constructor looks up every id under a root view and assigns the
 * typed results to the activity. unbind then nulls the same set of fields so the views can be
 * freed once the screen is gone. A binding is meant to be unbound once, after the views are no
 * longer needed.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingDetailsActivity_ViewBinding implements Unbinder {
  private BookingDetailsActivity target;

  /**
   * This constructor uses the window's decor view as the search root. The activity's content view
   * must already be set, or the required lookups below fail.
   */
  public BookingDetailsActivity_ViewBinding(BookingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws when an id is missing or the view has another class, and
   * its message names the field from the description string. A layout change that drops or retypes
   * one of these views therefore surfaces here, at bind time.
   */
  public BookingDetailsActivity_ViewBinding(BookingDetailsActivity target, View source) {
    this.target = target;

    // This id is read from androidx.camera.view.R, while every other id here comes from the app's
    // own R class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.eventImage = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.eventImage, "field 'eventImage'", ImageView.class);
    target.eventName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.eventName, "field 'eventName'", TextView.class);
    target.ticketsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.ticketsList, "field 'ticketsList'", RecyclerView.class);
    target.documentTab = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.documentTab, "field 'documentTab'", TextView.class);
    target.pollTab = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.pollTab, "field 'pollTab'", TextView.class);
    target.surveyTab = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.surveyTab, "field 'surveyTab'", TextView.class);
    // These two views are bound as plain View. No class check is made, so any view type under
    // these ids is accepted.
    target.ll_forwarded_to = Utils.findRequiredView(source, net.fenvizo.favorapp.R.id.ll_forwarded_to, "field 'll_forwarded_to'");
    target.ll_shared_to = Utils.findRequiredView(source, net.fenvizo.favorapp.R.id.ll_shared_to, "field 'll_shared_to'");
    target.headerTicketRecycler = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.headerTicketRecycler, "field 'headerTicketRecycler'", RecyclerView.class);
    target.startDate = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.startDate, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.endDate, "field 'endDate'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.location, "field 'location'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.chat, "field 'chat'", LinearLayout.class);
    target.forward = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.forward, "field 'forward'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookingDetailsActivity target = this.target;
    // target is cleared before the fields are. A second unbind call therefore hits this check and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.eventImage = null;
    target.eventName = null;
    target.ticketsList = null;
    target.documentTab = null;
    target.pollTab = null;
    target.surveyTab = null;
    target.ll_forwarded_to = null;
    target.ll_shared_to = null;
    target.headerTicketRecycler = null;
    target.startDate = null;
    target.endDate = null;
    target.location = null;
    target.chat = null;
    target.forward = null;
  }
}
