/*
 * Binds the avatar, title, last-message and checkbox views of a forward-list row into a
 * ChatsForwardAdapter.ItemViewHolder; unbind nulls them and may run only once.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class ChatsForwardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChatsForwardAdapter.ItemViewHolder target;

  public ChatsForwardAdapter$ItemViewHolder_ViewBinding(ChatsForwardAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The typed lookups throw if the layout lacks an id or holds another view class, for example a
    // plain ImageView where a CircleImageView is expected.
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.chatImage, "field 'chatImage'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lastMessage = Utils.findRequiredViewAsType(source, R.id.lastMessage, "field 'lastMessage'", EmojiTextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChatsForwardAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than silently pass.
    this.target = null;

    target.chatImage = null;
    target.title = null;
    target.lastMessage = null;
    target.checkbox = null;
  }
}
