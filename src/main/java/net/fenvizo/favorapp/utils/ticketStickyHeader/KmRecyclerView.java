/*
 * Installs a sticky-header item decoration whenever an adapter implementing KmStickyListener is
 * set, building the KmHeaderItemDecoration from that adapter; any other adapter is set with no
 * decoration.
 */
package net.fenvizo.favorapp.utils.ticketStickyHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class KmRecyclerView extends RecyclerView {
    public KmRecyclerView(Context context) {
        super(context);
    }

    public KmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KmRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // The check reads getAdapter() after super.setAdapter, so the decoration is built from the
        // adapter actually installed; a null adapter fails instanceof and adds nothing.
        if (getAdapter() instanceof KmStickyListener) {
            setStickyItemDecoration();
        }
    }

    private void setStickyItemDecoration() {
        addItemDecoration(new KmHeaderItemDecoration((KmStickyListener) getAdapter()));
    }
}
