/*
 * Resolves the logo, type and name views of a sponsor or organization row and nulls them on
 * unbind. The adapter uses one ViewHolder class for both row layouts, so each layout must hold all
 * three ids, or the lookup throws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class HorizontalSponsorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalSponsorsAdapter.ViewHolder target;

  public HorizontalSponsorsAdapter$ViewHolder_ViewBinding(HorizontalSponsorsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sponsorLogo = Utils.findRequiredViewAsType(source, R.id.sponsorLogo, "field 'sponsorLogo'", ImageView.class);
    target.sponsorRole = Utils.findRequiredViewAsType(source, R.id.sponsorRole, "field 'sponsorRole'", TextView.class);
    target.sponsorName = Utils.findRequiredViewAsType(source, R.id.sponsorName, "field 'sponsorName'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalSponsorsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws instead of silently clearing nothing.
    this.target = null;

    target.sponsorLogo = null;
    target.sponsorRole = null;
    target.sponsorName = null;
  }
}
