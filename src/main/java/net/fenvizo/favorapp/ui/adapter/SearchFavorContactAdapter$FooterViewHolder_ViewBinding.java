/*
 * Binds the footer holder's footerLoadingLayout field to the ViewGroup with id footerLoadingLayout
 * inside the inflated row, and releases it again in unbind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class SearchFavorContactAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SearchFavorContactAdapter.FooterViewHolder target;

  public SearchFavorContactAdapter$FooterViewHolder_ViewBinding(
      SearchFavorContactAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchFavorContactAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so unbind works only once: any later call finds null and throws
    // instead of clearing the fields a second time.
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
