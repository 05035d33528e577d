/*
 * Shows function groups inside one chat row. FunctionBarContainerHolder owns a nested vertical
 * list, and each bind submits the message's content to it as the group list. The refresh control
 * is shown only when the controller allows it. FunctionGroupCellHolder draws a group title and one
 * tappable line per message, each of which calls controller.onFunctionClick.
 * FunctionBarClickListener stores controller.getFunctions() as the message's new content and asks
 * the outer adapter to rebind that row, so onBindViewHolder runs again and submits the new groups.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.adapter.ItemBinder
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.ViewHolder
import com.brivaza.chatai.databinding.ItemChatFunctionBarCellBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarContainerBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.ui.ibrige.ChatController

class FunctionBarContainerHolder<T>(
	itemBinding: ItemChatFunctionBarContainerBinding,
	val controller: ChatController<T>
) : ViewHolder<ItemChatFunctionBarContainerBinding, ChatMessage<*>>(itemBinding) {
	/**
	 * One inner adapter per holder, created with it and reused for every message bound later.
	 */
	val adapter = ListAdapter<AssistantFunctionGroup<T>>(
		object : ItemBinder<AssistantFunctionGroup<T>> {
			override fun onCreateViewHolder(
				adapter: ListAdapter<out AssistantFunctionGroup<T>>,
				parent: ViewGroup,
				viewType: Int
			): ItemViewHolder<AssistantFunctionGroup<T>> {
				return FunctionGroupCellHolder(
					ItemChatFunctionBarCellBinding.inflate(
						LayoutInflater.from(parent.context), parent, false
					),
					controller
				)
			}

			override fun getItemViewType(
				adapter: ListAdapter<out AssistantFunctionGroup<T>>,
				position: Int
			): Int {
				// There is a single view type, so every group cell is a FunctionGroupCellHolder.
				return 0
			}
		}
	)

	init {
		itemBinding.rvGroups.let {
			// The layout manager and adapter are set once here, not on each bind.
			it.layoutManager = LinearLayoutManager(itemBinding.root.context)
			it.adapter = adapter
		}
	}

	override fun onBindViewHolder(
		parentAdapter: ListAdapter<out ChatMessage<*>>,
		data: ChatMessage<*>,
		position: Int
	) {
		@Suppress("UNCHECKED_CAST")
		val groups = (data.content as List<AssistantFunctionGroup<T>>?) ?: emptyList()
		adapter.submitList(groups)
		val canRefresh = controller.canRefresh()
		itemBinding.containerRefresh.isVisible = canRefresh
		// canRefresh is captured at bind time; the listener checks that captured value and does
		// not ask the controller again.
		itemBinding.containerRefresh.setOnClickListener(FunctionBarClickListener(canRefresh, data, this, parentAdapter))
	}
}

/** One function group: its title and its questions, a tap sends the question. */
class FunctionGroupCellHolder<T>(
	itemBinding: ItemChatFunctionBarCellBinding,
	private val controller: ChatController<T>
) : ViewHolder<ItemChatFunctionBarCellBinding, AssistantFunctionGroup<T>>(itemBinding) {
	override fun onBindViewHolder(adapter: ListAdapter<out AssistantFunctionGroup<T>>, data: AssistantFunctionGroup<T>, position: Int) {
		itemBinding.tvTitle.text = data.title
		val container = itemBinding.containerMessages
		// A recycled cell still holds the TextViews of its previous group, so they are removed
		// before new ones are added.
		container.removeAllViews()
		data.messages.forEach { message ->
			container.addView(TextView(container.context).apply {
				// A message without a title shows its q text instead.
				text = message.title ?: message.q
				// The padding values are raw pixels, not dp.
				setPadding(0, 12, 0, 12)
				setOnClickListener { controller.onFunctionClick(message) }
			})
		}
	}
}

/** "换一批": the row takes a fresh pick of the controller's groups. */
class FunctionBarClickListener<T>(
	private val canRefresh: Boolean,
	private val data: ChatMessage<*>,
	private val holder: FunctionBarContainerHolder<T>,
	private val parentAdapter: ListAdapter<out ChatMessage<*>>
) : View.OnClickListener {
	override fun onClick(v: View) {
		if (!canRefresh) return
		@Suppress("UNCHECKED_CAST")
		(data as ChatMessage<Any>).content = holder.controller.getFunctions() ?: return
		// Only this row is rebound, and the rebind runs onBindViewHolder again with the new group
		// list.
		parentAdapter.notifyItemChanged(holder.bindingAdapterPosition)
	}
}
