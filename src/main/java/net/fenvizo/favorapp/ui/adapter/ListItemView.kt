package net.fenvizo.favorapp.ui.adapter

/**
 * Base of the models GenericAdapter shows: the adapter hands each item its position and the
 * click listeners its layout's bindings call.
 */
open class ListItemView {
    @Transient
    var adapterPosition: Int = -1

    @Transient
    var onListItemViewClickListener: GenericAdapter.OnListItemViewClickListener? = null

    @Transient
    var onListSubItemViewClickListener: GenericAdapter.OnListSubItemViewClickListener? = null
}
