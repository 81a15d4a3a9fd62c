/*
 * ButterKnife view binding for the event row holder: the constructor resolves the image, title and
 * date views from the row and stores them on the holder. unbind releases them and the target
 * exactly once; calling it again throws IllegalStateException.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

// Class name is looked up by ButterKnife at runtime
public class AnalysisListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AnalysisListAdapter.ItemViewHolder target;

  public AnalysisListAdapter$ItemViewHolder_ViewBinding(AnalysisListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    AnalysisListAdapter.ItemViewHolder target = this.target;
    // A cleared binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.date = null;
  }
}
