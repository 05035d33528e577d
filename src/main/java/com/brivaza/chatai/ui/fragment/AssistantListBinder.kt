/*
 * Binds an AssistantModel to an assistant list row by setting its title and info text and loading
 * its icon image with Glide.
 */
package com.brivaza.chatai.ui.fragment

import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemAssistantListBinding
import com.brivaza.chatai.model.AssistantModel
import com.bumptech.glide.Glide

class AssistantListBinder : VBBinder<ItemAssistantListBinding, Any>() {
    override fun bindItem(holder: BindingHolder<ItemAssistantListBinding>, data: Any, position: Int) {
        // The cast throws ClassCastException unless data is an AssistantModel.
        val model = data as AssistantModel
        val binding = holder.binding
        binding.apply {
            title.text = model.title
            info.text = model.info
            // Glide ties the request to the icon view, so rebinding a recycled row cancels that
            // view's earlier image load.
            Glide.with(icon).load(model.getIconUrl()).into(icon)
        }
    }
}
