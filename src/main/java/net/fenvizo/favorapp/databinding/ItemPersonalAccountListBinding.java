/*
 * Declares the binding for a personal-account row: it exposes the details container, circular
 * image, an inner linear layout, the two name views and an action text view, and keeps the bound
 * PersonalAccount. It supplies static helpers that inflate item_personal_account_list or bind an
 * existing view. The concrete subclass implements setItem and the view updates, and overloads
 * without a component use DataBindingUtil's default component.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.PersonalAccount;

public abstract class ItemPersonalAccountListBinding extends ViewDataBinding {
    public final RelativeLayout accountDisplayDetails;
    public final CircleImageView image;
    public final LinearLayout llTemp;
    public final TextView name;
    public final TextView nameOtherLang;
    public final TextView tvAction;
    /**
     * Holds the item last passed to setItem; getItem returns it, or null before any item is set.
     */
    @Bindable
    protected PersonalAccount mItem;

    /**
     * Stores the views that the subclass constructor casts from its mapped array; _localFieldCount
     * is passed straight to ViewDataBinding.
     */
    protected ItemPersonalAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout accountDisplayDetails, CircleImageView image, LinearLayout llTemp, TextView name, TextView nameOtherLang, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDisplayDetails = accountDisplayDetails;
        this.image = image;
        this.llTemp = llTemp;
        this.name = name;
        this.nameOtherLang = nameOtherLang;
        this.tvAction = tvAction;
    }

    public abstract void setItem(PersonalAccount item);

    public PersonalAccount getItem() {
        return mItem;
    }

    public static ItemPersonalAccountListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPersonalAccountListBinding inflate(LayoutInflater inflater, Object component) {
        // Creates the row without a parent, so it is not attached and gets no parent layout
        // params.
        return (ItemPersonalAccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_account_list, null, false, component);
    }

    public static ItemPersonalAccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPersonalAccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemPersonalAccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_account_list, root, attachToRoot, component);
    }

    public static ItemPersonalAccountListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPersonalAccountListBinding bind(View view, Object component) {
        // Valid only for a view inflated from item_personal_account_list, because the result is
        // cast to this binding type.
        return (ItemPersonalAccountListBinding) bind(component, view, R.layout.item_personal_account_list);
    }
}
