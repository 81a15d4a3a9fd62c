/*
 * Exposes typed references to the views of the activity_search_personal_accounts layout and static
 * factories for it. These include an EditText, two ImageViews, a CompleteRecyclerView, a TextView
 * and the binding of an included layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_search_personal_accounts, and the bind
 * overloads wrap a view already inflated from that layout. The concrete subclass is chosen by the
 * data binding library at run time. Fields are assigned once in the constructor.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.utils.widget.CompleteRecyclerView;

public abstract class ActivitySearchPersonalAccountsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText etSearchField;

  @NonNull
  public final ImageView ivClear;

  /**
   * Nullable, unlike the rest: it holds the nested binding of an included layout, not a view.
   */
  @Nullable
  public final LayoutInternetConnectionBinding noConnectionView;

  @NonNull
  public final CompleteRecyclerView rvPersonalAccounts;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Views arrive in alphabetical field order, not in layout order; the implementation casts each
   * bindings slot to match this parameter list.
   */
  protected ActivitySearchPersonalAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, EditText etSearchField, ImageView ivClear,
      LayoutInternetConnectionBinding noConnectionView, CompleteRecyclerView rvPersonalAccounts,
      ImageView searchBack, RelativeLayout searchView, TextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.etSearchField = etSearchField;
    this.ivClear = ivClear;
    this.noConnectionView = noConnectionView;
    this.rvPersonalAccounts = rvPersonalAccounts;
    this.searchBack = searchBack;
    this.searchView = searchView;
    this.tvNoRecord = tvNoRecord;
  }

  /**
   * Uses the default component. attachToRoot true adds the tree to root, while false uses root
   * only for layout parameters.
   */
  @NonNull
  public static ActivitySearchPersonalAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchPersonalAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_personal_accounts, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves attachment to the caller.
   */
  @NonNull
  public static ActivitySearchPersonalAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchPersonalAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_personal_accounts, null, false, component);
  }

  /**
   * Wraps a view that already exists rather than inflating a new tree.
   */
  public static ActivitySearchPersonalAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPersonalAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_search_personal_accounts.
    return (ActivitySearchPersonalAccountsBinding)bind(component, view, R.layout.activity_search_personal_accounts);
  }
}
