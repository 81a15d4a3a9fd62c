/*
 * Binds the package name text, the nested members list and the header group of a
 * PackagesMembersAdapter row holder by id, and clears all three on unbind. Each lookup throws,
 * naming the field, if the view is missing or of another type. Unbinding twice throws because the
 * target is dropped on the first call.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class PackagesMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackagesMembersAdapter.ViewHolder target;

  @UiThread
  public PackagesMembersAdapter$ViewHolder_ViewBinding(PackagesMembersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", TextView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", RecyclerView.class);
    target.packageMemberHeader = Utils.findRequiredViewAsType(source, R.id.packageMemberHeader, "field 'packageMemberHeader'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagesMembersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.members = null;
    target.packageMemberHeader = null;
  }
}
