/*
 * Binds the loading container and progress bar of the forward list's footer into a
 * ChatsForwardAdapter.FooterViewHolder, and clears both fields again on unbind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ChatsForwardAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ChatsForwardAdapter.FooterViewHolder target;

  public ChatsForwardAdapter$FooterViewHolder_ViewBinding(ChatsForwardAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws during construction.
    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatsForwardAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call fails the null check above.
    this.target = null;

    target.footerLoadingLayout = null;
    target.progressBar = null;
  }
}
