/*
 * ButterKnife view binding for the footer holder: the constructor finds the loading layout in the
 * inflated view and stores it on the holder. unbind clears that field and the target once; a
 * second unbind throws IllegalStateException.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

// Class name is looked up by ButterKnife at runtime
public class AnalysisListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private AnalysisListAdapter.FooterViewHolder target;

  public AnalysisListAdapter$FooterViewHolder_ViewBinding(AnalysisListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws when the view is missing or of another type.
    target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AnalysisListAdapter.FooterViewHolder target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingLayout = null;
  }
}
