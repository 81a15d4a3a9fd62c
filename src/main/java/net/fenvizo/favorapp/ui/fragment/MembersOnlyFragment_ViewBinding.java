/*
 * Binds MembersOnlyFragment's view fields to views looked up by id inside the source view, and
 * sets them back to null on unbind. The constructor fills all nine fields at once.
 * Utils.findRequiredViewAsType throws if an id is missing or its view has another type, so the
 * bound layout must hold every id. unbind may run only once per instance.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.fenvizo.favorapp.R;

public class MembersOnlyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MembersOnlyFragment target;

  public MembersOnlyFragment_ViewBinding(MembersOnlyFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuOptions = Utils.findRequiredViewAsType(source, R.id.menuOptions, "field 'menuOptions'", ViewGroup.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.listType = Utils.findRequiredViewAsType(source, R.id.listType, "field 'listType'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.membersViewPager = Utils.findRequiredViewAsType(source, R.id.membersViewPager, "field 'membersViewPager'", ViewPager.class);
    target.customLogo = Utils.findRequiredViewAsType(source, R.id.customLogo, "field 'customLogo'", ImageView.class);
    target.ivDisclaimer = Utils.findRequiredViewAsType(source, R.id.ivDisclaimer, "field 'ivDisclaimer'", ImageView.class);
  }

  @Override
  public void unbind() {
    MembersOnlyFragment target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released only after target is nulled, so a failure halfway cannot lead to a
    // second clearing pass.
    target.title = null;
    target.menuOptions = null;
    target.filter = null;
    target.back = null;
    target.listType = null;
    target.tabs = null;
    target.membersViewPager = null;
    target.customLogo = null;
    target.ivDisclaimer = null;
  }
}
