package com.brivaza.chatai.ui.fragment

import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemAssistantListBinding
import com.brivaza.chatai.model.AssistantModel
import com.bumptech.glide.Glide
import unnamed.VBHolder

class AssistantListBinder : VBBinder() {
    override fun bind(holder: VBHolder, data: Any, position: Int) {
        // Both casts throw ClassCastException unless data is an AssistantModel and the holder
        // holds an ItemAssistantListBinding.
        val model = data as AssistantModel
        val binding = holder.binding as ItemAssistantListBinding
        binding.apply {
            title.text = model.title
            info.text = model.info
            Glide.with(icon).load(model.iconUrl).into(icon)
        }
    }
}
