/*
 * Binds the four views of an image link row to a ChatMessagesAdapter.ImageLinkViewHolder and
 * clears them on unbind. This row binds specialRow and special_image1 instead of the row and
 * status views that the other message rows bind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ChatMessagesAdapter$ImageLinkViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.ImageLinkViewHolder target;

  public ChatMessagesAdapter$ImageLinkViewHolder_ViewBinding(
      ChatMessagesAdapter.ImageLinkViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
    target.specialRow = Utils.findRequiredViewAsType(source, R.id.specialRow, "field 'specialRow'", ViewGroup.class);
    // The layout id is special_image1 while the field is specialImage1, so the layout must use the
    // id spelling.
    target.specialImage1 = Utils.findRequiredViewAsType(source, R.id.special_image1, "field 'specialImage1'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMessagesAdapter.ImageLinkViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.wrapperRow = null;
    target.specialRow = null;
    target.specialImage1 = null;
  }
}
