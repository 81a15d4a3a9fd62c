/*
 * Base binding for the fragment_accounts_setting layout: typed references to its views, three of
 * them CompleteRecyclerView lists, plus one bindable Boolean, mDataLoaded. Callers change that
 * value through setDataLoaded, which the subclass implements to store it, notify listeners and
 * schedule a rebind. getDataLoaded returns the stored value, which stays null until something sets
 * it. The static inflate and bind overloads all target R.layout.fragment_accounts_setting and
 * return whichever subclass the data binding library supplies.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.utils.widget.CompleteRecyclerView;

public abstract class FragmentAccountsSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final TextView ivSearchIcon;

  @NonNull
  public final CompleteRecyclerView rvAdvertAccounts;

  @NonNull
  public final CompleteRecyclerView rvOfficialAccounts;

  @NonNull
  public final CompleteRecyclerView rvPersonalAccounts;

  @NonNull
  public final RelativeLayout rvTemp;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvTop;

  /**
   * Bindable, so setting it fires a property-change notification; the implementation turns it into
   * the visibility of constraintLayout.
   */
  @Bindable
  protected Boolean mDataLoaded;

  /**
   * Views arrive in alphabetical field order; the implementation casts each bindings slot to fit
   * this order.
   */
  protected FragmentAccountsSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout constraintLayout, TextView ivSearchIcon,
      CompleteRecyclerView rvAdvertAccounts, CompleteRecyclerView rvOfficialAccounts,
      CompleteRecyclerView rvPersonalAccounts, RelativeLayout rvTemp, TextView tvNoRecord,
      TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivSearchIcon = ivSearchIcon;
    this.rvAdvertAccounts = rvAdvertAccounts;
    this.rvOfficialAccounts = rvOfficialAccounts;
    this.rvPersonalAccounts = rvPersonalAccounts;
    this.rvTemp = rvTemp;
    this.tvNoRecord = tvNoRecord;
    this.tvTop = tvTop;
  }

  /**
   * Abstract because the dirty-flag handling lives in the subclass. Null is accepted and is bound
   * as false.
   */
  public abstract void setDataLoaded(@Nullable Boolean dataLoaded);

  /**
   * Returns the boxed value as stored, so it may be null even though binding treats null as false.
   */
  @Nullable
  public Boolean getDataLoaded() {
    return mDataLoaded;
  }

  /**
   * Default component. attachToRoot true adds the tree to root, while false uses root only for
   * layout parameters.
   */
  @NonNull
  public static FragmentAccountsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountsSettingBinding>inflateInternal(inflater, R.layout.fragment_accounts_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the root view.
   */
  @NonNull
  public static FragmentAccountsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountsSettingBinding>inflateInternal(inflater, R.layout.fragment_accounts_setting, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentAccountsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountsSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAccountsSettingBinding)bind(component, view, R.layout.fragment_accounts_setting);
  }
}
