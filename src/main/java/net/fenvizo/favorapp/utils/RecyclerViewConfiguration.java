/*
 * Sets up a RecyclerView with a linear, reversed linear or grid layout, each time with a
 * fixed-size flag, a new recycled view pool and the default item animator. The configure methods
 * return the same view they were given, so calls can be chained. A separate method replaces the
 * layout manager with a fresh linear one while keeping the current scroll position.
 */
package net.fenvizo.favorapp.utils;

import android.app.Activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewConfiguration {

    public static RecyclerView configureRecyclerView(RecyclerView recyclerView, Activity activity) {

        // setHasFixedSize tells RecyclerView that adapter changes do not change the view's own
        // size, so it can skip relayout of the parent.
        recyclerView.setHasFixedSize(true);
        // Each call makes its own pool, so views are not shared between lists configured here.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return recyclerView;
    }

    public static RecyclerView configureReversedRecyclerView(RecyclerView recyclerView, Activity activity) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Reverse layout places item 0 at the bottom, with later items stacking upward.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return recyclerView;
    }

    public static RecyclerView configureGridRecyclerView(RecyclerView recyclerView, Activity activity, int spanCount) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // spanCount is the number of columns in a vertical grid; for example, 3 puts items 0 to 2
        // in the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return recyclerView;
    }

    /**
     * Swaps in a new vertical LinearLayoutManager and scrolls back to the first fully visible item
     * of the old one, or to 0 when none was set.
     */
    public static void setRecyclerViewLayoutManager(RecyclerView recyclerView, Activity activity) {
        int scrollPosition = 0;

        //If a layout manager has already been set, get current scroll position.
        if (recyclerView.getLayoutManager() != null) {
            // The existing manager must be a LinearLayoutManager or a subclass such as
            // GridLayoutManager, or the cast throws.
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.scrollToPosition(scrollPosition);
    }
}
