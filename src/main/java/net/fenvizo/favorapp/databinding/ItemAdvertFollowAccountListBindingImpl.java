/*
 * Binds one AdvertisingAccount to a list row: it shows the profile image, the account name, the
 * other-language name and a follow action, and forwards taps on the row and on the action view to
 * listeners carried by the item. setItem stores the item and marks it dirty, and executeBindings
 * later reads that item once and pushes its values into the views. invalidateAll marks the
 * listener bit instead, which also causes the item values to be pushed again. The dirty bits in
 * mDirtyFlags are the shared state, guarded by synchronized blocks on this binding. Clicks arrive
 * through _internalCallbackOnClick and are routed by the callback id given to each listener.
 */
package net.fenvizo.favorapp.databinding;

import android.view.View;

public class ItemAdvertFollowAccountListBindingImpl extends ItemAdvertFollowAccountListBinding implements net.fenvizo.favorapp.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these IDs go to the fixed slots 5 to 9 of the bindings array; the private
        // constructor casts those slots to the layout, card and text views the base class
        // receives.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.accountDisplayDetails, 5);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.roundCardView, 6);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.llTemp, 7);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.llTemp2, 8);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.tvIsMember, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind including click listeners;
     * starting at -1 sets every bit, though the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAdvertFollowAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 10 views, indexed as the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAdvertFollowAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has placed each view in the array; setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.name.setTag(null);
        this.nameOtherLang.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 2);
        mCallback9 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, so the listeners are attached and the item fields
        // are applied even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending item bit; the item values are still
                // reapplied because the 0x3 masks in executeBindings also match bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is between a setItem or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "item" variable
        if (2 == variableId) {
            setItem((net.fenvizo.favorapp.mvp.model.AdvertisingAccount) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.fenvizo.favorapp.mvp.model.AdvertisingAccount Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read the item's fields;
            // notifyPropertyChanged(2) reports the item property to observers and requestRebind
            // schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are registered and
        // every field change is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem arriving during this pass
            // sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProfileImgUrl = null;
        int followingItemBindingGetFollowing = 0;
        java.lang.String itemName = null;
        java.lang.String itemAccName = null;
        java.lang.String itemAccOtherLangName = null;
        // The item is read once into a local, so every value below comes from the same object even
        // if setItem runs meanwhile.
        net.fenvizo.favorapp.mvp.model.AdvertisingAccount item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and the follow state stays 0, and these
                // defaults are still pushed into the views.
                if (item != null) {
                    // read item.profile_img_url
                    itemProfileImgUrl = item.getProfile_img_url();
                    // read item.following
                    followingItemBindingGetFollowing = item.getFollowing();
                    // read item.name
                    itemName = item.getName();
                    // read item.acc_name
                    itemAccName = item.getAcc_name();
                    // read item.acc_other_lang_name
                    itemAccOtherLangName = item.getAcc_other_lang_name();
                }
        }
        // Listeners do not depend on the item, so they are attached only on a full invalidation
        // (bit 0x2); a plain setItem skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
            this.tvAction.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after setItem alone the flags are 0x1: 0x1 & 0x3 is non-zero, so all
            // five view updates run while the listener block above is skipped.
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.loadImage(this.mboundView1, itemProfileImgUrl);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setAccName(this.name, itemName, itemAccName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameOtherLang, itemAccOtherLangName);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setNameDisplay(this.nameOtherLang, itemAccOtherLangName);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setFollowAction(this.tvAction, followingItemBindingGetFollowing);
        }
    }
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes by the source id given to each listener in the constructor: 2 is the action view
        // and 1 is the whole row.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                net.fenvizo.favorapp.mvp.model.AdvertisingAccount item = mItem;
                // item.onListSubItemViewClickListener
                net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListSubItemViewClickListener itemOnListSubItemViewClickListener = null;
                // item.adapterPosition
                int itemAdapterPosition = 0;



                // If the item or its listener is null the tap is ignored; the adapter position is
                // read only once a listener exists.
                if (item != null) {
                    // read item.onListSubItemViewClickListener
                    itemOnListSubItemViewClickListener = item.getOnListSubItemViewClickListener();
                    if (itemOnListSubItemViewClickListener != null) {
                        // read item.adapterPosition
                        itemAdapterPosition = item.getAdapterPosition();



                        // The sub-item listener receives the tapped action view and the item's
                        // adapter position.
                        itemOnListSubItemViewClickListener.onClick(callbackArg_0, itemAdapterPosition);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // item
                net.fenvizo.favorapp.mvp.model.AdvertisingAccount item = mItem;
                // item.onListItemViewClickListener
                net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListItemViewClickListener itemOnListItemViewClickListener = null;
                // item.adapterPosition
                int itemAdapterPosition = 0;



                if (item != null) {
                    // read item.onListItemViewClickListener
                    itemOnListItemViewClickListener = item.getOnListItemViewClickListener();
                    if (itemOnListItemViewClickListener != null) {
                        // read item.adapterPosition
                        itemAdapterPosition = item.getAdapterPosition();



                        itemOnListItemViewClickListener.onClick(callbackArg_0, itemAdapterPosition);
                    }
                }
                break;
            }
        }
    }
}
