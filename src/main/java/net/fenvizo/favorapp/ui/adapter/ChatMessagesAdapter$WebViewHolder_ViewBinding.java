/*
 * Binds the five views of a web-content chat row into a ChatMessagesAdapter.WebViewHolder: the
 * constructor looks each one up by id in the source view and stores it in the holder's field, and
 * unbind sets those fields back to null.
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

public class ChatMessagesAdapter$WebViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.WebViewHolder target;

  public ChatMessagesAdapter$WebViewHolder_ViewBinding(ChatMessagesAdapter.WebViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the row layout must
    // hold all five views.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessagesAdapter.WebViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // instead of running twice.
    this.target = null;

    target.date = null;
    target.wrapperRow = null;
    target.row = null;
    target.webview = null;
    target.timeStamp = null;
  }
}
