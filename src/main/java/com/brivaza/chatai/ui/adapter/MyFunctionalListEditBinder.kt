/*
 * Creates holders for an editable list of MyFunctionalItem entries, using each item's own type
 * field as the view type. Every holder wraps an edit container layout with one content layout
 * added inside it. Type 1 gets the writer module cell, and any other type gets the assistant grid
 * cell. The container binding and the inner binding both go to MyFunctionalHolder.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.chatai.databinding.ItemAssistantGridBinding
import com.brivaza.chatai.databinding.ItemMyFunctionalEditContainerBinding
import com.brivaza.chatai.databinding.ItemWriterListModuleBinding
import unnamed.ItemBinder
import unnamed.ItemViewHolder
import unnamed.ListAdapter
import unnamed.MyFunctionalHolder
import unnamed.MyFunctionalItem

class MyFunctionalListEditBinder : ItemBinder<MyFunctionalItem<*>> {
	override fun getItemViewType(adapter: ListAdapter<out MyFunctionalItem<*>>, position: Int): Int {
		// For an out-of-range position, !! throws a NullPointerException.
		return adapter.items.getOrNull(position)!!.type
	}

	override fun onCreateViewHolder(
		adapter: ListAdapter<out MyFunctionalItem<*>>,
		parent: ViewGroup,
		viewType: Int
	): ItemViewHolder<MyFunctionalItem<*>> {
		val inflater = LayoutInflater.from(parent.context)
		val container = ItemMyFunctionalEditContainerBinding.inflate(inflater, parent, false)
		@Suppress("UNCHECKED_CAST")
		return if (viewType == 1) {
			// The parent is given only for layout params; the view is attached by the explicit
			// addView on the next line.
			val vb = ItemWriterListModuleBinding.inflate(inflater, container.container, false)
			container.container.addView(vb.root)
			MyFunctionalHolder(container, vb)
		} else {
			val vb = ItemAssistantGridBinding.inflate(inflater, container.container, false)
			container.container.addView(vb.root)
			MyFunctionalHolder(container, vb)
		} as ItemViewHolder<MyFunctionalItem<*>>
	}
}
