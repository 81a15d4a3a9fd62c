/*
 * Declares the typed view handles and the AdvertisingAccount item for the
 * item_advert_follow_account_list layout, with static factories to inflate or bind it. Its fields
 * match ItemAdvertAccountListBinding, except that roundCardView, a CardView, takes the place of
 * the CircleImageView image. Overloads without a component use DataBindingUtil's default component
 * and forward to overloads that create the binding through ViewDataBinding and cast it. Subclasses
 * pass the eight views in constructor order and implement setItem.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.AdvertisingAccount;

public abstract class ItemAdvertFollowAccountListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout accountDisplayDetails;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTemp2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameOtherLang;

  @NonNull
  public final CardView roundCardView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvIsMember;

  /**
   * Written by setItem in a subclass; it starts null, and getItem returns it unchanged.
   */
  @Bindable
  protected AdvertisingAccount mItem;

  /**
   * Parameter order fixes which mapped view becomes which field, so a subclass must pass its slots
   * in exactly this order.
   */
  protected ItemAdvertFollowAccountListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout accountDisplayDetails, LinearLayout llTemp,
      LinearLayout llTemp2, TextView name, TextView nameOtherLang, CardView roundCardView,
      TextView tvAction, TextView tvIsMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDisplayDetails = accountDisplayDetails;
    this.llTemp = llTemp;
    this.llTemp2 = llTemp2;
    this.name = name;
    this.nameOtherLang = nameOtherLang;
    this.roundCardView = roundCardView;
    this.tvAction = tvAction;
    this.tvIsMember = tvIsMember;
  }

  /**
   * Abstract, so whether and when a new item refreshes the views is up to the subclass.
   */
  public abstract void setItem(@Nullable AdvertisingAccount item);

  @Nullable
  public AdvertisingAccount getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdvertFollowAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvertFollowAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root is used only for layout
    // parameters.
    return (ItemAdvertFollowAccountListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_advert_follow_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvertFollowAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvertFollowAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned row view is detached.
    return (ItemAdvertFollowAccountListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_advert_follow_account_list, null, false, component);
  }

  public static ItemAdvertFollowAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdvertFollowAccountListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from item_advert_follow_account_list; nothing is inflated
    // here.
    return (ItemAdvertFollowAccountListBinding)bind(component, view, R.layout.item_advert_follow_account_list);
  }
}
