/*
 * Binds one NotificationDataGrouped to a notification row. The sender name and unread count go to
 * the name view, the sender image to the picture, the unread count to a badge that is hidden for
 * selected items, and the selected state to the row layout. setItem marks bit 0x1 and schedules a
 * rebind, and invalidateAll marks bit 0x2. executeBindings applies the item values when either bit
 * is set, but attaches the row's click listener only for bit 0x2. A tap on the row is forwarded,
 * with the item's adapter position, to the listener the item carries.
 */
package net.fenvizo.favorapp.databinding;

import android.view.View;

public class ItemNotificationLayoutBindingImpl extends ItemNotificationLayoutBinding implements net.fenvizo.favorapp.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the date view is found by ID, into slot 4; the other four of the five slots hold
        // the views this binding updates.
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.commentDate, 4);
    }
    /**
     * Bit 0x1 means a new item and bit 0x2 a full rebind including the click listener.
     */
    private long mDirtyFlags = -1L;

    public ItemNotificationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNotificationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.commenterName.setTag(null);
        this.commenterPicture.setTag(null);
        this.count.setTag(null);
        this.lastCommentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new net.fenvizo.favorapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; the item values are still reapplied because
                // executeBindings' 0x3 mask also matches 0x2.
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
            setItem((net.fenvizo.favorapp.mvp.model.NotificationDataGrouped) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.fenvizo.favorapp.mvp.model.NotificationDataGrouped Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Bit 0x1 makes the next pass re-read the item, and requestRebind schedules that pass
        // after observers of property 2 are notified.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setItem during this pass triggers
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer itemSelected = null;
        java.lang.String itemLastMsgSenderName = null;
        int itemUnreadCount = 0;
        int SelectedInt1Int8Int0 = 0;
        int safeUnboxItemSelected = 0;
        boolean SelectedInt1 = false;
        java.lang.String itemLastMsgSenderImage = null;
        net.fenvizo.favorapp.mvp.model.NotificationDataGrouped item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every read stays at its default: null strings, a null selected
                // and an unread count of 0.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                    // read item.last_msg_sender_name
                    itemLastMsgSenderName = item.getLast_msg_sender_name();
                    // read item.unread_count
                    itemUnreadCount = item.getUnread_count();
                    // read item.last_msg_sender_image
                    itemLastMsgSenderImage = item.getLast_msg_sender_image();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.selected)
                safeUnboxItemSelected = androidx.databinding.ViewDataBinding.safeUnbox(itemSelected);
            // read androidx.databinding.ViewDataBinding.safeUnbox(item.selected) == 1
            SelectedInt1 = (safeUnboxItemSelected) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(SelectedInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(item.selected) == 1 ? View.GONE : View.VISIBLE
            SelectedInt1Int8Int0 = ((SelectedInt1) ? (8) : (0));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setNotificationMessage(this.commenterName, itemLastMsgSenderName, itemUnreadCount);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.loadImage(this.commenterPicture, itemLastMsgSenderImage);
            this.count.setVisibility(SelectedInt1Int8Int0);
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setCount(this.count, itemUnreadCount);
            // setFont gets the unboxed selected value, so a null selected reaches it as 0.
            net.fenvizo.favorapp.ui.adapter.BindingAdapters.setFont(this.lastCommentLayout, safeUnboxItemSelected);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener does not depend on the item, so it is attached only on a full
            // invalidation; it reads the current item at tap time.
            this.lastCommentLayout.setOnClickListener(mCallback7);
        }
    }
    private final View.OnClickListener mCallback7;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        net.fenvizo.favorapp.mvp.model.NotificationDataGrouped item = mItem;
        // item.onListItemViewClickListener
        net.fenvizo.favorapp.ui.adapter.GenericAdapter.OnListItemViewClickListener itemOnListItemViewClickListener = null;
        // item.adapterPosition
        int itemAdapterPosition = 0;



        // A tap with no item or no listener does nothing.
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
