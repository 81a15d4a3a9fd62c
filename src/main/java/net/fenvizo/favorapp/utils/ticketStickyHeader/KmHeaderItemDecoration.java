/*
 * Pins a section header over the top of a RecyclerView, drawn after the list's children on every
 * frame. The listener, usually the adapter, maps the top child's position to its header position,
 * supplies that header's layout and binds its data. A new header view is inflated, bound and
 * measured to the list's width on every draw. The header is then shifted up when the child
 * crossing its bottom edge is itself a header.
 */
package net.fenvizo.favorapp.utils.ticketStickyHeader;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the first visible item's section over the top of the list; the next
 * section's header pushes it up as it scrolls in.
 */
public class KmHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final KmStickyListener listener;

    public KmHeaderItemDecoration(KmStickyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Child 0 is the first laid-out child, which is the topmost one in a top-to-bottom list.
        // An empty list has no child, so nothing is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        // A child that is being removed or animated out has no adapter position; the pinned header
        // is skipped for that frame.
        int topPosition = parent.getChildAdapterPosition(topChild);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topPosition);
        // A negative header position means the item belongs to no section, so nothing is pinned.
        if (headerPosition < 0) {
            return;
        }
        // The header is not cached; it is inflated and bound again on each frame, with parent used
        // only for layout params (attach is false).
        View header = LayoutInflater.from(parent.getContext())
                .inflate(listener.getHeaderLayout(headerPosition), parent, false);
        listener.bindHeaderData(header, headerPosition);
        fixLayoutSize(parent, header);

        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Finds the first child whose span contains the header's bottom line (top <= height <
            // bottom). With a 100px header and a section-header child at top 60 and bottom 160,
            // the offset becomes 60 - 100 = -40, so the pinned header is drawn 40px higher and
            // looks pushed out. If that child is an ordinary item, the offset stays 0.
            if (child.getBottom() > header.getHeight() && child.getTop() <= header.getHeight()) {
                if (position != RecyclerView.NO_POSITION && listener.isHeader(position)) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        // Saving and restoring around the translate keeps the shift from affecting later drawing
        // on the same canvas.
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        // The width is exactly the list's width, and the height is UNSPECIFIED so the header can
        // take its own wrap height. getChildMeasureSpec then subtracts the list's padding and
        // applies the header's layout params. Laying out at (0, 0) makes it draw at the very top
        // of the canvas.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
