/*
 * Declares the binding for an official-account row: it exposes the row's details container,
 * circular image and the two name text views, and keeps the bound OfficialAccount. It provides
 * static helpers that inflate item_offical_account_list or bind to an already inflated view, and a
 * subclass implements setItem and the actual view updates.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.OfficialAccount;

public abstract class ItemOfficalAccountListBinding extends ViewDataBinding {
    public final RelativeLayout accountDisplayDetails;
    public final CircleImageView image;
    public final TextView name;
    public final TextView nameOtherLang;
    /**
     * Holds the bound item; getItem returns it and subclasses replace it in setItem.
     */
    @Bindable
    protected OfficialAccount mItem;

    protected ItemOfficalAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout accountDisplayDetails, CircleImageView image, TextView name, TextView nameOtherLang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDisplayDetails = accountDisplayDetails;
        this.image = image;
        this.name = name;
        this.nameOtherLang = nameOtherLang;
    }

    public abstract void setItem(OfficialAccount item);

    public OfficialAccount getItem() {
        return mItem;
    }

    public static ItemOfficalAccountListBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component and creates the row with no parent,
        // without attaching it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOfficalAccountListBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemOfficalAccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offical_account_list, null, false, component);
    }

    public static ItemOfficalAccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOfficalAccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the new row is added to root; with false root only supplies
        // layout params.
        return (ItemOfficalAccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offical_account_list, root, attachToRoot, component);
    }

    public static ItemOfficalAccountListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOfficalAccountListBinding bind(View view, Object component) {
        // Casts the binding found for a view inflated from item_offical_account_list.
        return (ItemOfficalAccountListBinding) bind(component, view, R.layout.item_offical_account_list);
    }
}
