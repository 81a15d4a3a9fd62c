/*
 * A RecyclerView that shows or hides itself and optional caller-supplied empty and progress views,
 * based on adapter contents or a network Status. Callers attach those views with setEmptyView and
 * setProgressView. setAdapter then registers an observer, so item removals, insertions and full
 * changes rerun refreshState. showState drives the same views from outside for loading and result
 * states, but never changes the list's own visibility. When a columnWidth attribute is set and the
 * layout manager is a GridLayoutManager, onMeasure derives the span count from the measured width.
 */
package net.fenvizo.favorapp.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.fenvizo.favorapp.repository.network.Status
import net.fenvizo.favorapp.utils.extensions.gone
import net.fenvizo.favorapp.utils.extensions.visible

class CompleteRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    /**
     * Column width in pixels, read from android:columnWidth. It stays 0 without attrs and becomes
     * -1 when the attribute is absent; either value turns off span recalculation.
     */
    private var columnWidth: Int = 0
    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var progressTextView: TextView? = null

    private val mAdapterObserver = object : AdapterDataObserver() {

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            refreshState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            refreshState()

        }

        override fun onChanged() {
            refreshState()
        }
    }

    init {
        // Starts hidden; setAdapter makes it visible.
        gone(this@CompleteRecyclerView)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
            columnWidth = a.getDimensionPixelSize(0, -1)
            a.recycle()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        visible(this@CompleteRecyclerView)
        val oldAdapter = getAdapter()
        // Detaching the observer from the previous adapter stops that adapter's later changes from
        // toggling these views.
        oldAdapter?.unregisterAdapterDataObserver(mAdapterObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(mAdapterObserver)
        // Applies the state at once, because registering an observer gives no callback for items
        // that are already present.
        refreshState()
    }

    private fun refreshState() {
        if (adapter != null) {
            // With zero items, the empty views replace both the progress views and the list; any
            // other count reverses this.
            if (adapter!!.itemCount == 0) {
                progressBar?.apply { gone(this) }
                progressTextView?.apply { gone(this) }

                emptyText?.apply {
                    visible(this)
                }
                emptyImage?.apply {
                    visible(this)
                }
                gone(this@CompleteRecyclerView)

            } else {
                emptyText?.apply { gone(this) }
                emptyImage?.apply { gone(this) }
                progressBar?.apply { gone(this) }
                progressTextView?.apply { gone(this) }
                visible(this@CompleteRecyclerView)
            }
        }
    }

    /**
     * Both views start gone; refreshState or showState reveals them later.
     */
    fun setEmptyView(imageView: ImageView, textView: TextView? = null) {
        emptyText = textView
        emptyText?.apply {
            gone(this)
        }

        emptyImage = imageView
        emptyImage?.apply {
            gone(this)
        }

    }

    fun setProgressView(progress: ProgressBar, textView: TextView? = null) {
        progressBar = progress
        progressTextView = textView
        progressBar?.apply {
            gone(this)
        }

        progressTextView?.apply {
            gone(this)
        }
    }

    /**
     * This setter and setEmptyIcon do nothing until setEmptyView has supplied the target view.
     */
    fun setEmptyMessage(mEmptyMessageResId: Int) {
        emptyText?.setText(mEmptyMessageResId)
    }

    fun setEmptyIcon(mEmptyIconResId: Int) {
        emptyImage?.let {
            it.setImageResource(mEmptyIconResId)
        }
    }

    /**
     * SUCCESS and ERROR both reveal the empty views even when items exist; a later adapter change
     * through refreshState hides them again.
     */
    fun showState(status: Status) {
        when (status) {

            Status.SUCCESS -> {
                progressBar?.apply { gone(this) }
                progressTextView?.apply { gone(this) }
                emptyText?.apply {
                    visible(this)
                }
                emptyImage?.apply {
                    visible(this)
                }
            }
            Status.ERROR -> {
                progressBar?.apply { gone(this) }
                progressTextView?.apply { gone(this) }
                emptyText?.apply {
                    visible(this)
                }
                emptyImage?.apply {
                    visible(this)
                }
            }
            Status.LOADING -> {

                emptyText?.apply { gone(this) }
                emptyImage?.apply { gone(this) }
                progressBar?.apply { visible(this) }
                progressTextView?.apply { visible(this) }
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (layoutManager is GridLayoutManager) {
            val glm = layoutManager as GridLayoutManager
            if (columnWidth > 0)
                // Example: a measured width of 1080 with columnWidth 300 gives 3 spans, and any
                // width below 300 still yields 1.
                glm.spanCount = Math.max(1, measuredWidth / columnWidth)
        }
    }
}
