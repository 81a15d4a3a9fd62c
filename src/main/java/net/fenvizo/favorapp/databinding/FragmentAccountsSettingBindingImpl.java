/*
 * Concrete binding for the fragment_accounts_setting layout. The constructor maps nine view slots,
 * passes them to the parent and schedules a first rebind. Its only binding expression shows
 * constraintLayout when dataLoaded is true and sets it to GONE otherwise. setDataLoaded stores the
 * value, sets dirty flag 0x1 and requests a rebind. executeBindings later copies and clears the
 * flags under the lock, then applies the visibility whenever 0x1 or 0x2 was set. With no included
 * layout and no watched field, onFieldChange always returns false.
 */
package net.fenvizo.favorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.fenvizo.favorapp.R;

public class FragmentAccountsSettingBindingImpl extends FragmentAccountsSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot holds a direct view.
        sIncludes = null;
        // Slots 2 to 8 come from ids; slot 1, constraintLayout, is absent from this table, so it
        // is reached through its binding tag, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTop, 2);
        sViewsWithIds.put(R.id.rvOfficialAccounts, 3);
        sViewsWithIds.put(net.fenvizo.favorapp.production.R.id.rvAdvertAccounts, 4);
        sViewsWithIds.put(R.id.rvTemp, 5);
        sViewsWithIds.put(R.id.ivSearchIcon, 6);
        sViewsWithIds.put(R.id.rvPersonalAccounts, 7);
        sViewsWithIds.put(R.id.tvNoRecord, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAccountsSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAccountsSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (net.fenvizo.favorapp.utils.widget.CompleteRecyclerView) bindings[4]
            , (net.fenvizo.favorapp.utils.widget.CompleteRecyclerView) bindings[3]
            , (net.fenvizo.favorapp.utils.widget.CompleteRecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used to locate the bound views are reset to null once the views are found.
        this.constraintLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating here makes the first pass apply visibility even if setDataLoaded is never
        // called; a null dataLoaded then leaves constraintLayout GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; executeBindings tests mask 0x3, so either this flag
                // or 0x1 triggers the visibility update.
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
        // Variable id 1 is dataLoaded; any other id returns false, telling the caller this layout
        // has no such variable.
        if (1 == variableId) {
            setDataLoaded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataLoaded(@Nullable Boolean DataLoaded) {
        // Stored before the flag is raised, so the rebind the flag triggers reads the new value.
        this.mDataLoaded = DataLoaded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that property 1 changed; requestRebind then schedules executeBindings
        // rather than binding at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock keeps any set that arrives during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataLoaded = mDataLoaded;
        int dataLoadedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox maps null to false. Example: setDataLoaded(true) sets 0x1, mask 0x3
                // matches, dataLoadedUnboxed is true and the value becomes VISIBLE;
                // setDataLoaded(null) yields GONE.
                boolean dataLoadedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataLoaded);
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataLoadedUnboxed) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read dataLoaded ? View.VISIBLE : View.GONE
                dataLoadedViewVISIBLEViewGONE = ((dataLoadedUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Written only when a relevant flag was set; with no flags the view keeps its current
            // visibility.
            this.constraintLayout.setVisibility(dataLoadedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataLoaded
        flag 1 (0x2L): null
        flag 2 (0x4L): dataLoaded ? View.VISIBLE : View.GONE
        flag 3 (0x8L): dataLoaded ? View.VISIBLE : View.GONE
    flag mapping end*/
}
