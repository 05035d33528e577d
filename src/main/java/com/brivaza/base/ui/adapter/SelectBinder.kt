/*
 * Selectable lists built on ListAdapter. Each item is wrapped in SelectData with a mutable
 * selected flag. SelectBinder inflates the row binding and forwards binds to bindItem, with the
 * adapter cast to SelectedAdapter, so it must only be used with a SelectedAdapter. SelectedAdapter
 * changes the flags on tap.
 */
package com.brivaza.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivaza.base.databinding.ItemDialogSelectListBinding

class SelectData<T>(val data: T, var selected: Boolean)

/**
 * Rows of a [SelectedAdapter]; [createBinding] gives the row layout. [defaultSelected] is the
 * row selected when a list comes with none selected (-1: none).
 */
abstract class SelectBinder<T>(val multiSelect: Boolean, val defaultSelected: Int = -1) : ItemBinder<SelectData<T>> {

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemDialogSelectListBinding.inflate(inflater, parent, false)

    abstract fun bindItem(adapter: SelectedAdapter<T>, vb: ViewBinding, data: SelectData<T>, pos: Int)

    override fun onCreateViewHolder(
        adapter: ListAdapter<out SelectData<T>>, parent: ViewGroup, viewType: Int
    ): ItemViewHolder<SelectData<T>> =
        object : ViewHolder<ViewBinding, SelectData<T>>(createBinding(LayoutInflater.from(parent.context), parent)) {
            override fun onBindViewHolder(adapter: ListAdapter<out SelectData<T>>, data: SelectData<T>, position: Int) =
                bindItem(adapter as SelectedAdapter<T>, itemBinding, data, position)
        }
}

/**
 * List whose rows can be selected: one at a time, or toggled each when [multiSelect]. A tap
 * updates the selection, then calls onItemClick.
 */
class SelectedAdapter<T>(
    val multiSelect: Boolean,
    private val defaultSelected: Int,
    binder: SelectBinder<T>
) : ListAdapter<SelectData<T>>(binder) {

    override fun submitList(list: List<SelectData<T>>) {
        // The default applies only when the index is in range and no item is already selected. For
        // example, a default of 0 on a list of three with none selected marks the first item. This
        // changes the caller's SelectData objects in place.
        if (defaultSelected in list.indices && list.none { it.selected }) list[defaultSelected].selected = true
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<SelectData<T>>, position: Int) {
        super.onBindViewHolder(holder, position)
        // This always replaces the listener set by the base class, so every tap changes the
        // selection, and onItemClick is called afterwards.
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            val item = items.getOrNull(pos) ?: return@setOnClickListener
            // In single mode, the identity check clears every other row, so equal data in two rows
            // still selects only the tapped one. In multi mode, only the tapped row flips.
            if (multiSelect) item.selected = !item.selected else items.forEach { it.selected = it === item }
            notifyDataSetChanged()
            onItemClick?.invoke(view, pos, item)
        }
    }
}
