package com.brivaza.chatai.ui.adapter

import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemAssistantGridBinding
import com.brivaza.chatai.model.AssistantTextModel
import unnamed.GlideApp
import unnamed.ViewHolder

class AssistantFunctionalGridBinder : VBBinder<ItemAssistantGridBinding, AssistantTextModel>() {
	override fun onInitViewHolder(
		holder: ViewHolder<ItemAssistantGridBinding, AssistantTextModel>,
		data: AssistantTextModel,
		position: Int
	) {
		bindItem(holder.itemBinding, data)
	}

	companion object {
		/**
		 * This lives in the companion so any ItemAssistantGridBinding can be filled the same way
		 * without a holder.
		 */
		fun bindItem(vb: ItemAssistantGridBinding, data: AssistantTextModel) {
			vb.tvTitle.text = data.title
			vb.tvDesc.text = data.desc
			// Glide loads smallIconUrl, and the request is scoped through the image view itself.
			GlideApp.with(vb.ivIcon)
				.load(data.smallIconUrl)
				.into(vb.ivIcon)
		}
	}
}
