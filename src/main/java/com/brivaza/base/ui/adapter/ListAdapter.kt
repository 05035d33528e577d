/*
 * A generic RecyclerView adapter in which the binder decides view types and creates holders, and
 * each holder binds its own row. The adapter keeps its own copy of the list. submitList redraws
 * everything, dispatch redraws one row, and the click listener is attached at bind time.
 */
package com.brivaza.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Makes the rows of a [ListAdapter]: a view type and a holder per position.
 */
interface ItemBinder<T> {
    fun getItemViewType(adapter: ListAdapter<out T>, position: Int): Int = 0

    fun onCreateViewHolder(adapter: ListAdapter<out T>, parent: ViewGroup, viewType: Int): ItemViewHolder<T>
}

abstract class ItemViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBindViewHolder(adapter: ListAdapter<out T>, data: T, position: Int)
}

/**
 * Holder of one binding row.
 */
open class ViewHolder<VB : ViewBinding, in T>(val itemBinding: VB) : ItemViewHolder<T>(itemBinding.root) {
    override fun onBindViewHolder(adapter: ListAdapter<out T>, data: T, position: Int) {}
}

enum class AdapterDataAction { UPDATE }

class AdapterActionData<T>(val action: AdapterDataAction, val data: T)

/**
 * RecyclerView adapter over [items]; [binder] makes the rows.
 */
open class ListAdapter<T>(val binder: ItemBinder<T>) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    var items: List<T> = emptyList()
        private set

    /** Row tap: (row view, position, item). */
    var onItemClick: ((View, Int, T) -> Unit)? = null

    open fun submitList(list: List<T>) {
        // Copying keeps later edits to the caller's list from getting out of step with the
        // adapter.
        items = list.toList()
        notifyDataSetChanged()
    }

    /** UPDATE redraws the row that holds the data. */
    fun dispatch(action: AdapterActionData<out T>) {
        when (action.action) {
            // indexOf compares with equals, so only the first matching row is redrawn. Data that
            // is not in the list gives -1 and is ignored.
            AdapterDataAction.UPDATE -> items.indexOf(action.data).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = binder.getItemViewType(this, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binder.onCreateViewHolder(this, parent, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        val item = items[position]
        holder.onBindViewHolder(this, item, position)
        // A listener is set only while onItemClick is non-null. The position is read at tap time,
        // so a row that has moved reports where it is now, while the item is the one that was
        // bound.
        val click = onItemClick ?: return
        holder.itemView.setOnClickListener { click(it, holder.bindingAdapterPosition, item) }
    }
}
