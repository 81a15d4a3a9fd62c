/*
 * Declares the typed view handles and the AdvertisingAccount item for the item_advert_account_list
 * row layout, with static factories to inflate or bind it. Overloads without a component supply
 * DataBindingUtil's default component and forward to versions that create the binding through
 * ViewDataBinding and cast it to this type. Subclasses receive the eight views in constructor
 * order and implement setItem, and getItem reads the item back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.AdvertisingAccount;

public abstract class ItemAdvertAccountListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout accountDisplayDetails;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTemp2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameOtherLang;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvIsMember;

  /**
   * Set by the subclass's setItem and read during each bind pass and each click callback; it stays
   * null until an item is set.
   */
  @Bindable
  protected AdvertisingAccount mItem;

  /**
   * Parameter order decides which mapped view lands in which field, so subclasses must keep it.
   */
  protected ItemAdvertAccountListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout accountDisplayDetails, CircleImageView image,
      LinearLayout llTemp, LinearLayout llTemp2, TextView name, TextView nameOtherLang,
      TextView tvAction, TextView tvIsMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDisplayDetails = accountDisplayDetails;
    this.image = image;
    this.llTemp = llTemp;
    this.llTemp2 = llTemp2;
    this.name = name;
    this.nameOtherLang = nameOtherLang;
    this.tvAction = tvAction;
    this.tvIsMember = tvIsMember;
  }

  /**
   * ItemAdvertAccountListBindingImpl stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable AdvertisingAccount item);

  @Nullable
  public AdvertisingAccount getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdvertAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvertAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return (ItemAdvertAccountListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_advert_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvertAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvertAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached, without layout parameters from a
    // container.
    return (ItemAdvertAccountListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_advert_account_list, null, false, component);
  }

  public static ItemAdvertAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdvertAccountListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from item_advert_account_list.
    return (ItemAdvertAccountListBinding)bind(component, view, R.layout.item_advert_account_list);
  }
}
