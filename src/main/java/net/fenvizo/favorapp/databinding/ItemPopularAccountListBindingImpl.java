/*
 * Keeps one popular-account row in step with its PopularAccountModel. setItem and invalidateAll
 * mark dirty bits and ask for a rebind. executeBindings later copies the name, the image, the
 * other-language name and the following state into the views through BindingAdapters. The row and
 * tvAction share one click path, _internalCallbackOnClick, which reads the item at click time and
 * passes the item's stored adapter position to its listeners.
 */
package net.fenvizo.favorapp.databinding;

import android.view.View;

/**
 * Binds one PopularAccountModel to a list row: a row click goes to the item's list-item listener,
 * a click on tvAction (follow) to its sub-item listener.
 */
public class ItemPopularAccountListBindingImpl extends ItemPopularAccountListBinding implements net.fenvizo.favorapp.generated.callback.OnClickListener.Listener {

    private final android.widget.LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemPopularAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four bound views. This layout has no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemPopularAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        this.nameOtherLang.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as sourceId: 1 for the row, 2 for tvAction.
        mCallback1 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because the item block checks the mask 0x3.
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
        if (net.fenvizo.favorapp.BR.item == variableId) {
            // Only BR.item is accepted; other ids return false, and a variable of another type
            // throws ClassCastException.
            setItem((net.fenvizo.favorapp.mvp.model.PopularAccountModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(net.fenvizo.favorapp.mvp.model.PopularAccountModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so that it survives a binding pass running at the same
            // moment and is handled in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.fenvizo.favorapp.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields inside the model are observed, so a change to following on the same object
        // shows only after setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear in one step, so later changes get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        String itemAccName = null;
        String itemProfileImgUrl = null;
        String itemAccOtherLangName = null;
        int itemFollowing = 0;
        net.fenvizo.favorapp.mvp.model.PopularAccountModel item = mItem;

        // After setItem alone (flags 0x1), the item views refresh and the listener block is
        // skipped; after the constructor (0x2), both blocks run. With a null item, the adapters
        // receive null strings and a following value of 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemName = item.getName();
                    itemAccName = item.getAcc_name();
                    itemProfileImgUrl = item.getProfile_img_url();
                    itemAccOtherLangName = item.getAcc_other_lang_name();
                    itemFollowing = item.getFollowing();
                }
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.loadImage(this.image, itemProfileImgUrl);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setAccName(this.name, itemName, itemAccName);
            this.nameOtherLang.setText(itemAccOtherLangName);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setNameDisplay(this.nameOtherLang, itemAccOtherLangName);
            // The follow button's look depends only on the int from getFollowing, which is 0 when
            // there is no item.
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setFollowAction(this.tvAction, itemFollowing);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.tvAction.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.fenvizo.favorapp.mvp.model.PopularAccountModel item = mItem;
        // Clicks on a row that has no item are ignored.
        if (item == null) {
            return;
        }
        // sourceId 1 is the row; any other id, here tvAction's 2, goes to the sub-item listener. A
        // null listener means nothing happens.
        if (sourceId == 1) {
            net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListItemViewClickListener listener = item.getOnListItemViewClickListener();
            if (listener != null) {
                listener.onClick(callbackArg_0, item.getAdapterPosition());
            }
        } else {
            net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListSubItemViewClickListener listener = item.getOnListSubItemViewClickListener();
            if (listener != null) {
                listener.onClick(callbackArg_0, item.getAdapterPosition());
            }
        }
    }
}
