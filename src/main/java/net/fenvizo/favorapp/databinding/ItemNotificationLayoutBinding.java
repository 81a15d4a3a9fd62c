/*
 * Declares the binding for a grouped-notification row: it holds the row's sender name, picture,
 * count, date and container views and the bound NotificationDataGrouped. It also offers static
 * helpers that inflate the item_notification_layout layout or bind an existing view. A concrete
 * subclass supplies setItem and the rebinding logic, and the overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones.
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
import net.fenvizo.favorapp.mvp.model.NotificationDataGrouped;

public abstract class ItemNotificationLayoutBinding extends ViewDataBinding {
    public final TextView commentDate;
    public final TextView commenterName;
    public final CircleImageView commenterPicture;
    public final TextView count;
    public final RelativeLayout lastCommentLayout;
    @Bindable
    protected NotificationDataGrouped mItem;

    protected ItemNotificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentDate, TextView commenterName, CircleImageView commenterPicture, TextView count, RelativeLayout lastCommentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDate = commentDate;
        this.commenterName = commenterName;
        this.commenterPicture = commenterPicture;
        this.count = count;
        this.lastCommentLayout = lastCommentLayout;
    }

    public abstract void setItem(NotificationDataGrouped item);

    public NotificationDataGrouped getItem() {
        return mItem;
    }

    public static ItemNotificationLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root view is created without parent layout params and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemNotificationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_layout, null, false, component);
    }

    public static ItemNotificationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated row is added to root at once; otherwise root
        // only supplies layout params.
        return (ItemNotificationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_layout, root, attachToRoot, component);
    }

    public static ItemNotificationLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationLayoutBinding bind(View view, Object component) {
        // Binds a view already inflated from item_notification_layout; the cast holds only for a
        // view from that layout.
        return (ItemNotificationLayoutBinding) bind(component, view, R.layout.item_notification_layout);
    }
}
