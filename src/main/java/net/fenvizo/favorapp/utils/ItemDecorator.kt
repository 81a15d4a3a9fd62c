package net.fenvizo.favorapp.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Spaces list rows apart by size dp, below each row (vertical) or right of it (horizontal). */
class ItemDecorator(context: Context?, private val orientation: Int, size: Int) : RecyclerView.ItemDecoration() {

    private val space = Math.round(size * (context?.resources?.displayMetrics?.density ?: 1f))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) return
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = space else outRect.right = space
    }
}
