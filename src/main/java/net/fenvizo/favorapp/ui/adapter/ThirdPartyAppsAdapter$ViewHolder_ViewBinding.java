/*
 * Binds the four views of a third-party option row (the wrapper layout, icon, label and badge)
 * onto the adapter's holder by id, and sets them back to null on unbind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ThirdPartyAppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThirdPartyAppsAdapter.ViewHolder target;

  public ThirdPartyAppsAdapter$ViewHolder_ViewBinding(ThirdPartyAppsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks that id or
    // holds another view type there.
    target.wrapperLayout = Utils.findRequiredViewAsType(source, R.id.wrapperLayout, "field 'wrapperLayout'", ViewGroup.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdPartyAppsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws.
    this.target = null;

    target.wrapperLayout = null;
    target.icon = null;
    target.option = null;
    target.badge = null;
  }
}
