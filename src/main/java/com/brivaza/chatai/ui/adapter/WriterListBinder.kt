/*
 * Creates view holders for the writer list's two row kinds, using each item's WriterDataType value
 * as the view type. Title rows get TitleViewHolder. Any other type is inflated as a module row,
 * whose bind casts the item to ModuleItem and hands its model to one shared
 * WriterFunctionalBinder.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.ItemBinder
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.chatai.databinding.ItemWriterListModuleBinding
import com.brivaza.chatai.databinding.ItemWriterListTitleBinding
import com.brivaza.chatai.model.WriterDataType
import com.brivaza.chatai.ui.fragment.ListItem
import com.brivaza.chatai.ui.fragment.ModuleItem
import com.brivaza.chatai.ui.fragment.TitleViewHolder

/** Rows of the writer list: group titles and writers; the view type is [WriterDataType.value]. */
class WriterListBinder : ItemBinder<ListItem> {
    /**
     * One binder instance serves every module row.
     */
    private val writer = WriterFunctionalBinder()

    override fun getItemViewType(adapter: ListAdapter<out ListItem>, position: Int) = adapter.items[position].type().value

    override fun onCreateViewHolder(adapter: ListAdapter<out ListItem>, parent: ViewGroup, viewType: Int): ItemViewHolder<ListItem> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == WriterDataType.TITLE.value) {
            TitleViewHolder(ItemWriterListTitleBinding.inflate(inflater, parent, false), 0)
        } else {
            // Every view type other than TITLE lands here, so an item that is not a ModuleItem
            // throws ClassCastException at bind.
            BindingHolder(ItemWriterListModuleBinding.inflate(inflater, parent, false)) { holder, data, position ->
                writer.bindItem(holder, (data as ModuleItem).model, position)
            }
        }
    }
}
