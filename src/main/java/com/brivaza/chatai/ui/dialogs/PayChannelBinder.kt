/*
 * Binds one payment-channel row: the platform string is shown as the row's name and also decides
 * which icon is drawn.
 */
package com.brivaza.chatai.ui.dialogs

import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemPayChannelBinding
import com.brivaza.chatai.sso.PayChannel
import com.brivaza.common.ai.R

class PayChannelBinder : VBBinder<ItemPayChannelBinding, PayChannel>() {

    override fun bindItem(holder: BindingHolder<ItemPayChannelBinding>, data: PayChannel, position: Int) {
        with(holder.binding) {
            tvName.text = data.platform
            // Only an exact match with the literal picks icon_wx; every other platform value,
            // including unknown ones, gets icon_alipay.
            ivIcon.setImageResource(if ("微信" == data.platform) R.drawable.icon_wx else R.drawable.icon_alipay)
        }
    }
}
