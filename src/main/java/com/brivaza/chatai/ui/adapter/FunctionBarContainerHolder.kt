package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.chatai.databinding.ItemChatFunctionBarCellBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarContainerBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import unnamed.ChatMessageHolder
import unnamed.DealResult
import unnamed.FunctionBarClickListener
import unnamed.FunctionBarController
import unnamed.ItemBinder
import unnamed.ItemViewHolder
import unnamed.ListAdapter
import unnamed.ViewHolder

/**
 * A chat row that shows a nested vertical list of function groups. T is the group type the
 * controller also uses.
 */
class FunctionBarContainerHolder<T>(
	itemBinding: ItemChatFunctionBarContainerBinding,
	val controller: FunctionBarController<T>
) : ViewHolder<ItemChatFunctionBarContainerBinding, DealResult<*>>(itemBinding) {
	/**
	 * One inner adapter per holder, reused across binds; submit replaces its content.
	 */
	val adapter = ListAdapter<AssistantFunctionGroup<T>>(
		object : ItemBinder<AssistantFunctionGroup<T>> {
			override fun onCreateViewHolder(
				adapter: ListAdapter<out AssistantFunctionGroup<T>>,
				parent: ViewGroup,
				viewType: Int
			): ItemViewHolder<AssistantFunctionGroup<T>> {
				return ChatMessageHolder<AssistantFunctionGroup<T>>(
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
				// There is a single view type, so every group uses the function bar cell layout.
				return 0
			}
		}
	)

	init {
		itemBinding.rvGroups.let {
			it.layoutManager = LinearLayoutManager(itemBinding.root.context)
			it.adapter = adapter
		}
	}

	override fun onBindViewHolder(
		parentAdapter: ListAdapter<out DealResult<*>>,
		data: DealResult<*>,
		position: Int
	) {
		@Suppress("UNCHECKED_CAST")
		val groups = (data.payload as List<AssistantFunctionGroup<T>>?) ?: return
		adapter.submit(groups)
		// The refresh control shows only when the controller allows it, and its listener is given
		// the same flag.
		val exp = controller.canRefresh()
		itemBinding.containerRefresh.isVisible = exp
		itemBinding.containerRefresh.setOnClickListener(FunctionBarClickListener(exp, data, this, parentAdapter))
	}
}
