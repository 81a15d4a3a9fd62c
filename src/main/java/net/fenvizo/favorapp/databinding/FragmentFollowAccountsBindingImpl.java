/*
 * Binds the follow-accounts fragment layout. It looks up the views once, keeps one nullable
 * Boolean called dataLoaded, and shows or hides constraintLayout from it. setDataLoaded stores the
 * value, sets bit 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears those bits under the object lock and applies the
 * visibility. The constructor calls invalidateAll so the first pass runs even if dataLoaded is
 * never set.
 */
package net.fenvizo.favorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.fenvizo.favorapp.production.R;
import net.fenvizo.favorapp.utils.widget.CompleteRecyclerView;

public class FragmentFollowAccountsBindingImpl extends FragmentFollowAccountsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each layout id to its slot in the bindings array that mapBindings fills; slots 0
        // and 1 have no entry here.
        sViewsWithIds.put(R.id.rvAdvertAccounts, 2);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.barView2, 3);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.rvTemp, 4);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.ivSearchIcon, 5);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.rvPopularAccounts, 6);
        sViewsWithIds.put(net.fenvizo.favorapp.R.id.tvNoRecord, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentFollowAccountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 through 7, cover the root RelativeLayout, constraintLayout and the six
        // ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFollowAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (CompleteRecyclerView) bindings[2]
            , (CompleteRecyclerView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[7]
            );
        // Tags on constraintLayout and the root are cleared once the views are mapped.
        this.constraintLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. The field starts at all
                // ones after construction, and this narrows it to the single bit 0x2, which still
                // passes the 0x3 test in executeBindings.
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
        // Id 1 is dataLoaded, the same id passed to notifyPropertyChanged, and a value of another
        // type fails the cast. Other ids return false so the caller knows nothing was set.
        if (1 == variableId) {
            setDataLoaded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataLoaded(@Nullable java.lang.Boolean DataLoaded) {
        this.mDataLoaded = DataLoaded;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under it; a
            // value set during a bind pass leaves 0x1 set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Snapshot and clear happen in one locked step, so bits set afterwards are kept for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataLoaded = mDataLoaded;
        int dataLoadedViewVisible = 0;

        // 0x3 matches when dataLoaded changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read dataLoaded, null counts as false
                    boolean dataLoadedUnboxed = ViewDataBinding.safeUnbox(dataLoaded);
            if((dirtyFlags & 0x3L) != 0) {
                // For example, setDataLoaded(null) unboxes to false, so the visibility is 8
                // (GONE), while setDataLoaded(true) gives 0 (VISIBLE). Bits 0x8 and 0x4 only
                // record which branch ran; nothing later reads them.
                if(dataLoadedUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // read dataLoaded ? View.VISIBLE : View.GONE
                    dataLoadedViewVisible = ((dataLoadedUnboxed) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.constraintLayout.setVisibility(dataLoadedViewVisible);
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
