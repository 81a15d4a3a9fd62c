/*
 * Wires the four text views of an attendance row into the holder's fields when built from the
 * row's root view, and sets them back to null on unbind. unbind works once: it clears the stored
 * holder reference first, so a second call finds null and throws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class AttendeesAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private AttendeesAdapter.AttendanceViewHolder target;

  @UiThread
  public AttendeesAdapter$AttendanceViewHolder_ViewBinding(AttendeesAdapter.AttendanceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under the source view, or the view there is
    // not a TextView, it throws with the quoted field name in the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    target.respondDate = Utils.findRequiredViewAsType(source, R.id.respondDate, "field 'respondDate'", TextView.class);
    target.respondTime = Utils.findRequiredViewAsType(source, R.id.respondTime, "field 'respondTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeesAdapter.AttendanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userType = null;
    target.respondDate = null;
    target.respondTime = null;
  }
}
