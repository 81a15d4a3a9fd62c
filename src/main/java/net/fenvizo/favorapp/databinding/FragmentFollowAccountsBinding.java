/*
 * Base binding for the fragment_follow_accounts layout: typed references to its views, including
 * two CompleteRecyclerView lists and a plain View, plus one bindable Boolean, mDataLoaded. Callers
 * set that value through the abstract setDataLoaded, which a subclass implements to record it and
 * request a rebind. getDataLoaded returns the stored value, which is null until set. The static
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_follow_accounts,
 * and the bind overloads wrap a view already inflated from that layout.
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

public abstract class FragmentFollowAccountsBinding extends ViewDataBinding {
  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View barView2;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final TextView ivSearchIcon;

  @NonNull
  public final CompleteRecyclerView rvAdvertAccounts;

  @NonNull
  public final CompleteRecyclerView rvPopularAccounts;

  @NonNull
  public final RelativeLayout rvTemp;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Bindable so that setting it raises a property-change notification through the subclass.
   */
  @Bindable
  protected Boolean mDataLoaded;

  /**
   * Views arrive in alphabetical field order, which fixes how a subclass must order its casts.
   */
  protected FragmentFollowAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View barView2, RelativeLayout constraintLayout, TextView ivSearchIcon,
      CompleteRecyclerView rvAdvertAccounts, CompleteRecyclerView rvPopularAccounts,
      RelativeLayout rvTemp, TextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView2 = barView2;
    this.constraintLayout = constraintLayout;
    this.ivSearchIcon = ivSearchIcon;
    this.rvAdvertAccounts = rvAdvertAccounts;
    this.rvPopularAccounts = rvPopularAccounts;
    this.rvTemp = rvTemp;
    this.tvNoRecord = tvNoRecord;
  }

  /**
   * Abstract because storing the value and scheduling the rebind happen in the subclass; null is
   * accepted.
   */
  public abstract void setDataLoaded(@Nullable Boolean dataLoaded);

  /**
   * Returns the boxed value as stored, so it may be null.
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
  public static FragmentFollowAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow_accounts, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentFollowAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow_accounts, null, false, component);
  }

  /**
   * Wraps an existing view of this layout rather than inflating a new tree.
   */
  public static FragmentFollowAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_follow_accounts.
    return (FragmentFollowAccountsBinding)bind(component, view, R.layout.fragment_follow_accounts);
  }
}
