/*
 * Stores the five views of a message search row on the item holder: title, time stamp, the last
 * message as an EmojiTextView, and the two check mark images; unbind clears each of them.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vanniktech.emoji.EmojiTextView;

import net.fenvizo.favorapp.R;

public class SearchMessagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchMessagesAdapter.ItemViewHolder target;

  public SearchMessagesAdapter$ItemViewHolder_ViewBinding(
      SearchMessagesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timeStamp, "field 'timeStamp'", TextView.class);
    // The lastMessage view must be an EmojiTextView in the layout, or the typed lookup fails.
    target.lastMessage = Utils.findRequiredViewAsType(source, R.id.lastMessage, "field 'lastMessage'", EmojiTextView.class);
    target.checkMark1 = Utils.findRequiredViewAsType(source, R.id.checkMark1, "field 'checkMark1'", ImageView.class);
    target.checkMark2 = Utils.findRequiredViewAsType(source, R.id.checkMark2, "field 'checkMark2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchMessagesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is reset before the fields are cleared, so a repeated unbind throws rather than
    // running again.
    this.target = null;

    target.title = null;
    target.timeStamp = null;
    target.lastMessage = null;
    target.checkMark1 = null;
    target.checkMark2 = null;
  }
}
