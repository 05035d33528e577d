/*
 * Creates holders for the painting chat list, using the same dispatch as the chat binder plus one
 * more case. Type 6 is an AI reply shown with the paint layout. The message's type field is used
 * directly as the view type. Types 1, 2 and 6 share ChatMessageHolder, and unmatched types fall to
 * FunctionBarContainerHolder. This binder's controller is typed ChatController<Any> and is passed
 * to every holder.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.chatai.databinding.ItemChatBuyVipBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarContainerBinding
import com.brivaza.chatai.databinding.ItemChatMessageHistoryTipsBinding
import com.brivaza.chatai.databinding.ItemChatReceiveMessageBinding
import com.brivaza.chatai.databinding.ItemChatSendMessageBinding
import com.brivaza.chatai.databinding.ItemPaintReceiveMessageBinding
import com.brivaza.base.ui.adapter.ItemBinder
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.ViewHolder
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.ui.ibrige.ChatController

class PaintAdapterBinder(val controller: ChatController<Any>) : ItemBinder<ChatMessage<*>> {

	override fun getItemViewType(adapter: ListAdapter<out ChatMessage<*>>, position: Int): Int {
		// For an out-of-range position, !! throws a NullPointerException instead of returning a
		// default type.
		return adapter.items.getOrNull(position)!!.type
	}

	override fun onCreateViewHolder(
		adapter: ListAdapter<out ChatMessage<*>>,
		parent: ViewGroup,
		viewType: Int
	): ItemViewHolder<ChatMessage<*>> {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			1 -> {
				ChatMessageHolder(
					//AI回答的
					ItemChatReceiveMessageBinding.inflate(inflater, parent, false),
					controller
				)
			}

			// Type 6 uses the same holder class as type 1, with the paint reply layout in place of
			// the text reply layout.
			6 -> {
				ChatMessageHolder(
					//AI回答的
					ItemPaintReceiveMessageBinding.inflate(inflater, parent, false),
					controller
				)
			}

			2 -> {
				ChatMessageHolder(
					//用户发送的
					ItemChatSendMessageBinding.inflate(inflater, parent, false),
					controller
				)
			}

			5 -> {
				PaintBuyVipHolder(
					//购买会员的
					ItemChatBuyVipBinding.inflate(inflater, parent, false),
					this
				)
			}

			4 -> {
				PaintHistoryTipsHolder(
					ItemChatMessageHistoryTipsBinding.inflate(inflater, parent, false)
				)
			}

			7 -> {
				HolderFactory.createBarHolder(parent, controller)
			}

			//功能栏
			else ->
				FunctionBarContainerHolder(
					ItemChatFunctionBarContainerBinding.inflate(
						inflater,
						parent,
						false
					), controller
				)
		}
	}

	class PaintBuyVipHolder(
		itemBinding: ItemChatBuyVipBinding,
		val binder: PaintAdapterBinder
	) : ViewHolder<ItemChatBuyVipBinding, ChatMessage<*>>(itemBinding) {

		override fun onBindViewHolder(
			adapter: ListAdapter<out ChatMessage<*>>,
			data: ChatMessage<*>,
			position: Int
		) {
			// The listener is replaced on each bind; a null content keeps whatever title the
			// recycled view already shows.
			itemBinding.root.setOnClickListener(BuyVipClickListener(binder.controller))
			(data.content)?.toString()?.let { itemBinding.tvTitle.text = it }
		}

		companion object {
			const val VIEW_TYPE = 0
		}
	}

	class PaintHistoryTipsHolder(
		itemBinding: ItemChatMessageHistoryTipsBinding
	) : ViewHolder<ItemChatMessageHistoryTipsBinding, ChatMessage<*>>(itemBinding) {
		override fun onBindViewHolder(
			adapter: ListAdapter<out ChatMessage<*>>,
			data: ChatMessage<*>,
			position: Int
		) {
			// Null content is displayed as "null", from Kotlin's Any?.toString().
			itemBinding.tvTips.text = data.content.toString()
		}
	}
}
