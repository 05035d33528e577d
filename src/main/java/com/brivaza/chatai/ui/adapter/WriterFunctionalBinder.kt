package com.brivaza.chatai.ui.adapter

import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemWriterListModuleBinding
import com.brivaza.chatai.model.WriterModel
import com.brivaza.common.ai.R
import unnamed.GlideApp
import unnamed.ViewHolder

/**
 * Fills a writer list row with title and description, and loads its icon from iconUrl with Glide.
 */
class WriterFunctionalBinder : VBBinder<ItemWriterListModuleBinding, WriterModel>() {
	override fun onInitViewHolder(
		holder: ViewHolder<ItemWriterListModuleBinding, WriterModel>,
		data: WriterModel,
		position: Int
	) {
		val vb = holder.itemBinding
		vb.tvTitle.text = data.title
		vb.tvDesc.text = data.desc
		GlideApp.with(vb.ivIcon)
			.load(data.iconUrl)
			.h(R.drawable.ic_robot)
			.into(vb.ivIcon)
	}
}
