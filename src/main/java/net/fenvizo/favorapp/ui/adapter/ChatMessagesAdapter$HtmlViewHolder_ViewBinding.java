/*
 * Binds an HTML message row to a ChatMessagesAdapter.HtmlViewHolder: the date, the two row
 * containers, a WebView, the time stamp and a FrameLayout named webviewOverlay. It releases them
 * on unbind. Unlike the other message rows, it binds no name, status, check marks or reply views.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ChatMessagesAdapter$HtmlViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.HtmlViewHolder target;

  public ChatMessagesAdapter$HtmlViewHolder_ViewBinding(ChatMessagesAdapter.HtmlViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
    // webview must be an android.webkit.WebView; unbind only nulls this field and does not destroy
    // the web view.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
    target.webviewOverlay = Utils.findRequiredViewAsType(source, R.id.webviewOverlay, "field 'webviewOverlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessagesAdapter.HtmlViewHolder target = this.target;
    // Only a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.wrapperRow = null;
    target.row = null;
    target.webview = null;
    target.timeStamp = null;
    target.webviewOverlay = null;
  }
}
