/*
 * Fills an advertising-account list row from one AdvertisingAccount and routes two clicks back to
 * listeners that the item carries. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind. executeBindings reads the item's fields once, then pushes the image, names, action text
 * and member badge visibility through BindingAdapters and the view setters. Click listeners are
 * attached only on a full invalidation (bit 0x2), while every item change re-reads the fields. Row
 * and tvAction clicks arrive in _internalCallbackOnClick with source ids 1 and 2, which look up
 * the item and its listener at click time.
 */
package net.fenvizo.favorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.generated.callback.OnClickListener;
import net.fenvizo.favorapp.mvp.model.AdvertisingAccount;
import net.fenvizo.favorapp.ui.adapter.BindingAdapters;
import net.fenvizo.favorapp.ui.adapter.GenericAdapter;

public class ItemAdvertAccountListBindingImpl extends ItemAdvertAccountListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 8 come from these ids; slots 0 to 5 have no entry here.
        sViewsWithIds.put(R.id.accountDisplayDetails, 6);
        sViewsWithIds.put(R.id.llTemp, 7);
        sViewsWithIds.put(R.id.llTemp2, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;

    public ItemAdvertAccountListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8: the root LinearLayout, five bound views and three views mapped only
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAdvertAccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (CircleImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags are cleared on the slot 0 to 5 views once they are mapped.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.nameOtherLang.setTag(null);
        this.tvAction.setTag(null);
        this.tvIsMember.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 both refreshes the item fields through the 0x3 test and is the only bit
                // that attaches the click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is item, matching notifyPropertyChanged(2); other ids return false, and a
        // value of another type fails the cast.
        if (2 == variableId) {
            setItem((AdvertisingAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AdvertisingAccount Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only 0x1, so a new item re-reads the fields but keeps the listeners from the
            // earlier pass. Those listeners read mItem when clicked, so they act on the newest
            // item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags in one locked step; a setItem during this pass sets 0x1 again
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsMember = 0;
        int itemIsMemberForVisibility = 0;
        int itemIsAllowedFollow = 0;
        int itemIsPreferred = 0;
        int itemFollowing = 0;
        java.lang.String itemName = null;
        java.lang.String itemProfileImgUrl = null;
        java.lang.String itemAccName = null;
        java.lang.String itemAccOtherLangName = null;
        AdvertisingAccount item = mItem;
        int itemIsMemberViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and every int stays 0, yet the views
                // are still updated; for instance, is_member 0 hides tvIsMember.
                if (item != null) {
                    // read item.profile_img_url
                    itemProfileImgUrl = item.getProfile_img_url();
                    // read item.following
                    itemFollowing = item.getFollowing();
                    // read item.acc_name
                    itemAccName = item.getAcc_name();
                    // read item.acc_other_lang_name
                    itemAccOtherLangName = item.getAcc_other_lang_name();
                    // read item.is_allowed_follow
                    itemIsAllowedFollow = item.is_allowed_follow();
                    // read item.is_preferred
                    itemIsPreferred = item.is_preferred();
                    // read item.name
                    itemName = item.getName();
                    // read item.is_member
                    itemIsMember = item.is_member();
                    // is_member is read into two locals: one goes to setAction, the other decides
                    // the badge visibility.
                    itemIsMemberForVisibility = item.is_member();
                }


                // read item.is_member() == 0
                boolean itemIsMemberZero = itemIsMemberForVisibility == 0;
            if((dirtyFlags & 0x3L) != 0) {
                // For example, is_member() returning 1 makes itemIsMemberZero false and the
                // visibility 0 (VISIBLE), while 0 gives 8 (GONE). Bits 0x8 and 0x4 only note the
                // branch and are not read later.
                if(itemIsMemberZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.is_member() == 0 ? View.GONE : View.VISIBLE
                itemIsMemberViewVisibility = ((itemIsMemberZero) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.image, itemProfileImgUrl);
            BindingAdapters.setAccName(this.name, itemName, itemAccName);
            // nameOtherLang is set twice from the same string: first its text, then
            // setNameDisplay, in that order.
            TextViewBindingAdapter.setText(this.nameOtherLang, itemAccOtherLangName);
            BindingAdapters.setNameDisplay(this.nameOtherLang, itemAccOtherLangName);
            // All four int flags go to one adapter call for tvAction; with a null item each one is
            // 0.
            BindingAdapters.setAction(this.tvAction, itemIsMember, itemIsAllowedFollow, itemIsPreferred, itemFollowing);
            this.tvIsMember.setVisibility(itemIsMemberViewVisibility);
        }
        // Only on a full invalidation: the listener objects never change, so a plain setItem does
        // not re-attach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
            this.tvAction.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                AdvertisingAccount item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    // item.getOnListItemViewClickListener()
                    GenericAdapter.OnListItemViewClickListener itemGetOnListItemViewClickListener = item.getOnListItemViewClickListener();
                    // item.getOnListItemViewClickListener() != null
                    boolean itemGetOnListItemViewClickListenerJavaLangObjectNull = false;

                    itemGetOnListItemViewClickListenerJavaLangObjectNull = (itemGetOnListItemViewClickListener) != (null);
                    if (itemGetOnListItemViewClickListenerJavaLangObjectNull) {




                        // Passes the clicked view and the item's own adapter position rather than
                        // a position kept by this binding.
                        itemGetOnListItemViewClickListener.onClick(callbackArg_0, item.getAdapterPosition());
                    }
                }
                break;
            }
            // Same steps as case 1, but with the item's sub-item listener, for taps on tvAction.
            case 2: {
                // localize variables for thread safety
                // item
                AdvertisingAccount item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    // item.getOnListSubItemViewClickListener()
                    GenericAdapter.OnListSubItemViewClickListener itemGetOnListSubItemViewClickListener = item.getOnListSubItemViewClickListener();
                    // item.getOnListSubItemViewClickListener() != null
                    boolean itemGetOnListSubItemViewClickListenerJavaLangObjectNull = false;

                    itemGetOnListSubItemViewClickListenerJavaLangObjectNull = (itemGetOnListSubItemViewClickListener) != (null);
                    if (itemGetOnListSubItemViewClickListenerJavaLangObjectNull) {




                        itemGetOnListSubItemViewClickListener.onClick(callbackArg_0, item.getAdapterPosition());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.is_member() == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.is_member() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
