/*
 * Declares the typed view handles and the dataLoaded value for the notification-list layout, and
 * gives static entry points that build or attach a binding for it. Each inflate and bind overload
 * without a component passes DataBindingUtil's default component to the overload that takes one.
 * Those overloads create the binding for fragment_notification_list through ViewDataBinding and
 * cast the result to this type. Subclasses hand the nine views to the constructor and must supply
 * setDataLoaded; getDataLoaded just returns the stored field.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.utils.widget.CompleteRecyclerView;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout noConnectionView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CompleteRecyclerView rvNotifications;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final RelativeLayout wrapperLayout;

  @Bindable
  protected Boolean mDataLoaded;

  /**
   * Parameter order fixes which mapped view becomes which field, so a subclass must pass its slots
   * in exactly this order; every view is stored in a final field.
   */
  protected FragmentNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView back, LinearLayout noConnectionView,
      ProgressBar progressBar, CompleteRecyclerView rvNotifications, TextView textView,
      TextView title, TextView tvNoRecord, RelativeLayout wrapperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.back = back;
    this.noConnectionView = noConnectionView;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.textView = textView;
    this.title = title;
    this.tvNoRecord = tvNoRecord;
    this.wrapperLayout = wrapperLayout;
  }

  /**
   * The implementation decides whether a new value marks the binding dirty and reaches any view.
   */
  public abstract void setDataLoaded(@Nullable Boolean dataLoaded);

  @Nullable
  public Boolean getDataLoaded() {
    return mDataLoaded;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentNotificationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached and gets no
    // layout parameters from a container.
    return (FragmentNotificationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_list, null, false, component);
  }

  public static FragmentNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_notification_list; nothing is inflated here.
    return (FragmentNotificationListBinding)bind(component, view, R.layout.fragment_notification_list);
  }
}
