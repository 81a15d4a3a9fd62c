/*
 * Binds an EventAgendaFragment's agenda list and summary web view to the views with ids agendaList
 * and summary_webView, throwing if either is missing or of another type. unbind nulls both and may
 * be called only once.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class EventAgendaFragment_ViewBinding implements Unbinder {
  private EventAgendaFragment target;

  public EventAgendaFragment_ViewBinding(EventAgendaFragment target, View source) {
    this.target = target;

    target.agendaList = Utils.findRequiredViewAsType(source, R.id.agendaList, "field 'agendaList'", RecyclerView.class);
    target.summaryWebView = Utils.findRequiredViewAsType(source, R.id.summary_webView, "field 'summaryWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    EventAgendaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agendaList = null;
    target.summaryWebView = null;
  }
}
