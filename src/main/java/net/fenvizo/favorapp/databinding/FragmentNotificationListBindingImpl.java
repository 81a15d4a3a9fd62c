/*
 * Concrete binding for the notification-list layout. It maps nine views into slots 0 to 8, hands
 * them to the parent constructor and keeps the dirty-flag bookkeeping. setDataLoaded here only
 * stores the value and executeBindings only clears mDirtyFlags, so no view property in this layout
 * is set by a bind pass. The views are reached through the public fields the parent assigns.
 */
package net.fenvizo.favorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.utils.widget.CompleteRecyclerView;

public class FragmentNotificationListBindingImpl extends FragmentNotificationListBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 come from these ids; slot 0, the root wrapperLayout, has no entry.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(androidx.camera.view.R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rvNotifications, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.noConnectionView, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.tvNoRecord, 8);
    }

    public FragmentNotificationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[5]
            , (CompleteRecyclerView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[0]
            );
        // Only the root's tag is cleared, since it is the one mapped view without an id entry.
        this.wrapperLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones; this sets it to the lone 0x2 bit, so
                // hasPendingBindings stays true until the first executeBindings.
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
        // Id 1 is dataLoaded. Other ids return false, and a non-Boolean value fails the cast.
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
        // Only stores the value: getDataLoaded sees it, but no flag is set, no property change is
        // sent and no rebind is requested.
        this.mDataLoaded = DataLoaded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, and it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
