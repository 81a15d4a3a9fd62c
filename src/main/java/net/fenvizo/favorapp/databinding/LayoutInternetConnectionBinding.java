/*
 * Gives typed access to noConnectionView, the root of layout_internet_connection. It creates
 * bindings either by inflating the layout or by binding a view that already exists. Each overload
 * without a component argument calls its deprecated twin with DataBindingUtil's default component.
 */
package net.fenvizo.favorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.fenvizo.favorapp.R;

/**
 * Holds the views of layout_internet_connection, the notice shown while there is no connection.
 */
public abstract class LayoutInternetConnectionBinding extends ViewDataBinding {
    public final ConstraintLayout noConnectionView;

    protected LayoutInternetConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout noConnectionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noConnectionView = noConnectionView;
    }

    public static LayoutInternetConnectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInternetConnectionBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root and attachToRoot false, the view comes back detached and the layout_
        // attributes of its root are ignored. The caller must add the view to a parent itself.
        return (LayoutInternetConnectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_internet_connection, null, false, component);
    }

    public static LayoutInternetConnectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInternetConnectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When root is given, its layout params are applied; attachToRoot true also adds the view
        // to root.
        return (LayoutInternetConnectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_internet_connection, root, attachToRoot, component);
    }

    public static LayoutInternetConnectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInternetConnectionBinding bind(View view, Object component) {
        // The view passed in must be the root of layout_internet_connection.
        return (LayoutInternetConnectionBinding) bind(component, view, R.layout.layout_internet_connection);
    }
}
