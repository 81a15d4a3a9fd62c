/*
 * The notice layout has one mapped view, its root, and no variables. The binding therefore only
 * tracks whether a pass is pending: invalidateAll sets the single dirty bit and executeBindings
 * clears it.
 */
package net.fenvizo.favorapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout binds no expression, so a binding pass only clears the dirty flags.
 */
public class LayoutInternetConnectionBindingImpl extends LayoutInternetConnectionBinding {

    private long mDirtyFlags = -1L;

    public LayoutInternetConnectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root view, which is also noConnectionView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutInternetConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Frees the root's tag now that the view is mapped.
        this.noConnectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
