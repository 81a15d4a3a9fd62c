/*
 * Shows ListItemView models through one data-binding layout given at construction. The click
 * listeners held by the adapter are copied into each model at bind time, and the layout's bindings
 * reach them through the item variable. Callers set the listeners and then hand over the full list
 * through addItems, which replaces the contents and redraws every row.
 */
package net.fenvizo.favorapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.fenvizo.favorapp.BR

/**
 * A list of ListItemView models, each row a data-binding layout whose "item" variable is the
 * model. A row click goes to the item listener, a click on the row's action to the sub-item one.
 */
class GenericAdapter<T : ListItemView>(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<GenericAdapter.ViewHolder>() {

    private val items = mutableListOf<T>()
    private var onListItemViewClickListener: OnListItemViewClickListener? = null
    private var onListSubItemViewClickListener: OnListSubItemViewClickListener? = null

    /** Replaces the shown items. */
    fun addItems(items: List<T>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list show
        // only when addItems is called again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnListItemViewClickListener(listener: OnListItemViewClickListener?) {
        onListItemViewClickListener = listener
    }

    fun setOnListSubItemViewClickListener(listener: OnListSubItemViewClickListener?) {
        onListSubItemViewClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Each bind overwrites the model's position and listeners, so a listener set after a row
        // was bound reaches that row only when it is bound again.
        item.adapterPosition = position
        item.onListItemViewClickListener = onListItemViewClickListener
        item.onListSubItemViewClickListener = onListSubItemViewClickListener
        holder.binding.setVariable(BR.item, item)
        // Applies the new item at once, not on the next frame, so a recycled row does not briefly
        // show the model it held before.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnListItemViewClickListener {
        fun onClick(view: View, position: Int)
    }

    interface OnListSubItemViewClickListener {
        fun onClick(view: View, position: Int)
    }
}
