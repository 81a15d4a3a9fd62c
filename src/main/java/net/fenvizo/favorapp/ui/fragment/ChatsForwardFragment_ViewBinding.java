/*
 * Binds the three @BindView fields of ChatsForwardFragment to views in the inflated layout and
 * clears them again on unbind. The constructor fails at once, naming the field, if chatList,
 * wrapperView or progressBar is missing or has the wrong type.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ChatsForwardFragment_ViewBinding implements Unbinder {
  private ChatsForwardFragment target;

  public ChatsForwardFragment_ViewBinding(ChatsForwardFragment target, View source) {
    this.target = target;

    target.chatList = Utils.findRequiredViewAsType(source, R.id.chatList, "field 'chatList'", RecyclerView.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatsForwardFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatList = null;
    target.wrapperView = null;
    target.progressBar = null;
  }
}
