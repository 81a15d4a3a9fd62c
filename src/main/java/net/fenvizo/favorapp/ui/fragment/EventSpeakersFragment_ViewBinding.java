/*
 * Binds an EventSpeakersFragment's speakers list to the layout view with id speakersList, throwing
 * if it is absent or not a RecyclerView. unbind nulls the field, and a second call throws.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class EventSpeakersFragment_ViewBinding implements Unbinder {
  private EventSpeakersFragment target;

  public EventSpeakersFragment_ViewBinding(EventSpeakersFragment target, View source) {
    this.target = target;

    target.speakersList = Utils.findRequiredViewAsType(source, R.id.speakersList, "field 'speakersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventSpeakersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speakersList = null;
  }
}
