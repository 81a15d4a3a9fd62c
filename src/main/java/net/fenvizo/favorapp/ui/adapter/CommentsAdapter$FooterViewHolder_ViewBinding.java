/*
 * Finds the footer loading layout in a row view for the comments footer holder, and clears that
 * reference when unbound.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class CommentsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private CommentsAdapter.FooterViewHolder target;

    public CommentsAdapter$FooterViewHolder_ViewBinding(CommentsAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.footerLoadingLayout = Utils.findRequiredViewAsType(source, R.id.footerLoadingLayout, "field 'footerLoadingLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CommentsAdapter.FooterViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run again on a detached
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.footerLoadingLayout = null;
    }
}
