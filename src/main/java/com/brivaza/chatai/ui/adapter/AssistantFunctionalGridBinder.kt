/*
 * Fills an assistant grid cell from an AssistantTextModel: title, description, and the small icon
 * loaded by Glide. The adapter override only unwraps the holder's binding and calls the companion
 * method, which other code can call directly.
 */
package com.brivaza.chatai.ui.adapter

import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemAssistantGridBinding
import com.brivaza.chatai.model.AssistantTextModel
import com.bumptech.glide.Glide

class AssistantFunctionalGridBinder : VBBinder<ItemAssistantGridBinding, AssistantTextModel>() {
	override fun bindItem(
		holder: BindingHolder<ItemAssistantGridBinding>,
		data: AssistantTextModel,
		position: Int
	) {
		bindItem(holder.binding, data)
	}

	companion object {
		fun bindItem(vb: ItemAssistantGridBinding, data: AssistantTextModel) {
			vb.tvTitle.text = data.title
			vb.tvDesc.text = data.desc
			// Glide.with(view) ties the load to that view's lifecycle, and the new load replaces
			// any earlier request on the recycled ImageView.
			Glide.with(vb.ivIcon)
				.load(data.getSmallIconUrl())
				.into(vb.ivIcon)
		}
	}
}
