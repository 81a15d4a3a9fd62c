/*
 * Declares the typed view fields of item_popular_account_list and the bound PopularAccountModel.
 * It offers inflate and bind entry points, which return the concrete binding for that layout
 * through the default component. The subclass implements setItem, which also schedules the rebind.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.PopularAccountModel;

/**
 * Holds the views of item_popular_account_list: a followable account with its follow button.
 */
public abstract class ItemPopularAccountListBinding extends ViewDataBinding {
    public final CircleImageView image;
    public final TextView name;
    public final TextView nameOtherLang;
    public final TextView tvAction;

    /**
     * Marked bindable so that notifyPropertyChanged on BR.item in the subclass reaches observers.
     * getItem returns it as is, which is null before the first setItem.
     */
    @Bindable
    protected PopularAccountModel mItem;

    protected ItemPopularAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView image, TextView name, TextView nameOtherLang, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.nameOtherLang = nameOtherLang;
        this.tvAction = tvAction;
    }

    public abstract void setItem(PopularAccountModel item);

    public PopularAccountModel getItem() {
        return mItem;
    }

    public static ItemPopularAccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, root only supplies the
        // layout params and the row is not added to it, as list rows need.
        return (ItemPopularAccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_popular_account_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPopularAccountListBinding bind(View view) {
        // Expects a view inflated from item_popular_account_list.
        return (ItemPopularAccountListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_popular_account_list);
    }
}
