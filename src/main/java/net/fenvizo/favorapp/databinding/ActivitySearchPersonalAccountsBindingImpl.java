/*
 * Concrete binding for the activity_search_personal_accounts layout. The constructor gathers nine
 * view slots through mapBindings, casts them into the parent's fields and registers the included
 * layout as a child binding before requesting a first rebind. Because the layout declares no
 * variables, the dirty-flag cycle is bookkeeping that forwards to noConnectionView. A whole-object
 * change in the child sets 0x1, invalidateAll sets 0x2, and executeBindings clears mDirtyFlags and
 * then rebinds the child.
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

public class ActivitySearchPersonalAccountsBindingImpl extends ActivitySearchPersonalAccountsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root RelativeLayout, which includes layout_internet_connection
        // into slot 1, and slots 2 to 8 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_internet_connection"},
            new int[] {1},
            new int[] {R.layout.layout_internet_connection});
        // Id-to-slot table. The constructor reads the slots in the parent's parameter order, so
        // etSearchField, slot 4, is passed as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.etSearchField, 4);
        sViewsWithIds.put(R.id.searchBack, 5);
        sViewsWithIds.put(R.id.ivClear, 6);
        sViewsWithIds.put(R.id.rvPersonalAccounts, 7);
        sViewsWithIds.put(R.id.tvNoRecord, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySearchPersonalAccountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must match the slot count fixed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySearchPersonalAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field id 0 watches the included binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding) bindings[1]
            , (net.fenvizo.favorapp.utils.widget.CompleteRecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child makes its changes reach onFieldChange below.
        setContainedBinding(this.noConnectionView);
        // Tags root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending flag with 0x2, the full-rebind flag, then invalidates the
                // child, since this binding has no views of its own to set.
                mDirtyFlags = 0x2L;
        }
        noConnectionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or the included one has unapplied changes.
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
        // Forwards the same owner to the child so both follow one lifecycle.
        noConnectionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the only watched field; any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNoConnectionView((net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoConnectionView(net.fenvizo.favorapp.databinding.LayoutInternetConnectionBinding NoConnectionView, int fieldId) {
        // Only a whole-object change, field id 0, marks this binding dirty and returns true so a
        // rebind is scheduled.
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
            // Clearing under the lock before the child rebinds means a change arriving meanwhile
            // sets a new flag instead of being dropped.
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
