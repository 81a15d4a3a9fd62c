package net.fenvizo.favorapp.utils.ticketStickyHeader;

import android.view.View;

/**
 * Implemented by an adapter whose list has section headers that stay pinned at the top.
 */
public interface KmStickyListener {
    /** Position of the header of the section the item belongs to. */
    int getHeaderPositionForItem(int itemPosition);

    /** Layout used to draw the header at that position. */
    int getHeaderLayout(int headerPosition);

    void bindHeaderData(View header, int headerPosition);

    boolean isHeader(int itemPosition);
}
