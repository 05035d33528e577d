/*
 * Fills a writer list cell from a WriterModel: title, description, and an icon loaded from iconUrl
 * by Glide. The robot drawable is shown while the image loads.
 */
package com.brivaza.chatai.ui.adapter

import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemWriterListModuleBinding
import com.brivaza.chatai.model.WriterModel
import com.brivaza.common.ai.R
import com.bumptech.glide.Glide

class WriterFunctionalBinder : VBBinder<ItemWriterListModuleBinding, WriterModel>() {
	override fun bindItem(
		holder: BindingHolder<ItemWriterListModuleBinding>,
		data: WriterModel,
		position: Int
	) {
		val vb = holder.binding
		vb.tvTitle.text = data.title
		vb.tvDesc.text = data.desc
		Glide.with(vb.ivIcon)
			.load(data.iconUrl)
			.placeholder(R.drawable.ic_robot)
			.into(vb.ivIcon)
	}
}
