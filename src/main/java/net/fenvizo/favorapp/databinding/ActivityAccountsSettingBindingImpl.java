/*
 * Concrete binding for the activity_accounts_setting layout. The constructor maps the inflated
 * tree into an Object array whose slots are fixed in the static block, hands those views to the
 * abstract parent and registers the included layout as a child binding. The layout has no
 * variables of its own, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings mainly pass work on to noConnectionView. A whole-object change reported by the
 * child sets flag 0x1 in mDirtyFlags, and executeBindings clears every flag before rebinding the
 * child.
 */
package net.fenvizo.favorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.fenvizo.favorapp.R;

public class ActivityAccountsSettingBindingImpl extends ActivityAccountsSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. Slot 0 is the root RelativeLayout, which includes
        // layout_internet_connection into slot 1, and slots 2 to 7 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_internet_connection"},
            new int[] {1},
            new int[] {R.layout.layout_internet_connection});
        // Maps each view id to its slot; the private constructor casts each slot back to a view
        // type, so the two numberings must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.ivDisclaimer, 5);
        sViewsWithIds.put(net.fenvizo.favorapp.production.R.id.tabs, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAccountsSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal the number of slots, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountsSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included binding, which onFieldChange
        // routes to onChangeNoConnectionView.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // setRootTag then marks root with this binding, so a later bind on the same view can find
        // it.
        this.mboundView0.setTag(null);
        // Registers the child so its changes reach this binding's onFieldChange.
        setContainedBinding(this.noConnectionView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2, the full-rebind
                // flag. The child is invalidated as well, because this binding sets no views of
                // its own.
                mDirtyFlags = 0x2L;
        }
        noConnectionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any flag set or the included binding still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noConnectionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        noConnectionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNoConnectionView((net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoConnectionView(net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding NoConnectionView, int fieldId) {
        // Field id 0 signals a change to the whole child object; it marks this binding dirty and
        // returns true so the base schedules a rebind. Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child is rebound, so a change arriving
            // during that rebind sets a fresh flag and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noConnectionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noConnectionView
        flag 1 (0x2L): null
    flag mapping end*/
}
