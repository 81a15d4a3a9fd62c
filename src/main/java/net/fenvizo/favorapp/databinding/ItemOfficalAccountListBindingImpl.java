/*
 * Binds one OfficialAccount to a list row: the profile image, the account name built from the name
 * and account name, and the other-language name. Taps on the whole row are forwarded, with the
 * item's adapter position, to the item's listener. setItem sets dirty bit 0x1 and schedules a
 * rebind, and invalidateAll sets bit 0x2. executeBindings pushes the item values on either bit and
 * attaches the click listener only on bit 0x2.
 */
package net.fenvizo.favorapp.databinding;

import android.view.View;

public class ItemOfficalAccountListBindingImpl extends ItemOfficalAccountListBinding implements net.fenvizo.favorapp.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The details container is found by ID into slot 4; slots 0 to 3 hold the root layout, the
        // image and the two name views cast in the constructor.
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.accountDisplayDetails, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 until
     * the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemOfficalAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the four views updated here plus the details container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOfficalAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.nameOtherLang.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind: item values are reapplied through the 0x3 mask and the row
                // listener is reattached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setItem((net.fenvizo.favorapp.mvp.model.OfficialAccount) variable);
        }
        else {
            // False tells the caller the id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.fenvizo.favorapp.mvp.model.OfficialAccount Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock; a setItem arriving later sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemAccName = null;
        java.lang.String itemProfileImgUrl = null;
        java.lang.String itemAccOtherLangName = null;
        net.fenvizo.favorapp.mvp.model.OfficialAccount item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, and those nulls are still passed to
                // the views.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.acc_name
                    itemAccName = item.getAcc_name();
                    // read item.profile_img_url
                    itemProfileImgUrl = item.getProfile_img_url();
                    // read item.acc_other_lang_name
                    itemAccOtherLangName = item.getAcc_other_lang_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            net.fenvizo.favorapp.ui.adapter.BindingAdapters.loadImage(this.image, itemProfileImgUrl);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setAccName(this.name, itemName, itemAccName);
            this.nameOtherLang.setText(itemAccOtherLangName);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setNameDisplay(this.nameOtherLang, itemAccOtherLangName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener does not depend on the item, so it is attached only on a full rebind
            // and not after each setItem.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    private final View.OnClickListener mCallback8;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        net.fenvizo.favorapp.mvp.model.OfficialAccount item = mItem;
        // item.onListItemViewClickListener
        net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListItemViewClickListener itemOnListItemViewClickListener = null;
        // item.adapterPosition
        int itemAdapterPosition = 0;



        // With no item or no listener the tap is dropped; the adapter position is read only when a
        // listener exists.
        if (item != null) {
            // read item.onListItemViewClickListener
            itemOnListItemViewClickListener = item.getOnListItemViewClickListener();
            if (itemOnListItemViewClickListener != null) {
                // read item.adapterPosition
                itemAdapterPosition = item.getAdapterPosition();



                itemOnListItemViewClickListener.onClick(callbackArg_0, itemAdapterPosition);
            }
        }
    }
}
