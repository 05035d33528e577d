/*
 * Picks the row layout and view holder for each assistant list item from its wrapper type.
 * getItemViewType returns the type's ordinal. onCreateViewHolder compares that ordinal against
 * AssistantWrapperType ordinals, and so does the fragment's span lookup.
 */
package com.brivaza.chatai.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.chatai.databinding.ItemAssistantGridBinding
import com.brivaza.chatai.databinding.ItemWriterListTitleBinding
import com.brivaza.chatai.model.AssistantWrapperType
import com.brivaza.base.ui.adapter.ItemBinder
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter

class AssistantWrapperListBinder : ItemBinder<AssistantWrapper<*>> {

    override fun getItemViewType(adapter: ListAdapter<out AssistantWrapper<*>>, position: Int): Int {
        // getOrNull followed by !! throws NullPointerException for a position outside the list
        // instead of returning a type.
        return adapter.items.getOrNull(position)!!.type.ordinal
    }

    override fun onCreateViewHolder(adapter: ListAdapter<out AssistantWrapper<*>>, parent: ViewGroup, viewType: Int): ItemViewHolder<AssistantWrapper<*>> {
        val inflater = LayoutInflater.from(parent.context)
        // TILE uses the title layout. TEXT uses the grid layout with TextViewHolder. Any other
        // type uses the grid layout with PainterViewHolder.
        return if (viewType == AssistantWrapperType.TILE.ordinal) {
            val binding = ItemWriterListTitleBinding.inflate(inflater, parent, false)
            TitleViewHolder(binding, 1)
        } else if (viewType == AssistantWrapperType.TEXT.ordinal) {
            val binding = ItemAssistantGridBinding.inflate(inflater, parent, false)
            // The text and painter holders share ItemAssistantGridBinding and take its root view
            // as the item view, so they differ only in how they bind data.
            TextViewHolder(binding, binding.root)
        } else {
            val binding = ItemAssistantGridBinding.inflate(inflater, parent, false)
            PainterViewHolder(binding, binding.root)
        }
    }

}
