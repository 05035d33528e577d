/*
 * Shows a centred list of payment channels that the caller must set before the view is built, and
 * reports the tapped row through a callback. If channels is still null when initView runs, the
 * dialog shows a toast and closes itself before any list is set up. Each row is drawn by
 * PayChannelBinder, and the cancel button is handed to CloseClickListener.
 */
package com.brivaza.chatai.ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogConfig
import com.brivaza.base.utils.ScreenUtils
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.App
import com.brivaza.chatai.databinding.DialogPaychannelBinding
import com.brivaza.chatai.sso.PayChannel

class PayChannelDialog : BaseDialog<DialogPaychannelBinding>(payChannelConfig()) {

    companion object {
        const val DEFAULT_INDEX = 0

        /** 配置信息 */
        private fun payChannelConfig() = DialogConfig().apply {
            // The dialog is 90% of the screen width, so a 1080 px wide screen gives a 972 px
            // dialog.
            width = (ScreenUtils.width(App.instance) * 0.9).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER

            cancelable = false
            canceledOnTouchOutside = true

            dimAmount = 0.7f
        }

    }

    var channels: List<PayChannel>? = null

    /** 支付渠道被选中 */
    var onChannelSelected: ((PayChannel) -> Unit)? = null

    override fun initView(view: View) {
        // Only null aborts here; an empty list still builds an empty list view.
        if (channels == null) {
            requireContext().showToast("数据异常")
            dismissDialog()
            return
        }
        binding.rvChannels.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ListAdapter(PayChannelBinder())
        // Tapping a row only invokes the callback, so the dialog stays open unless the callback
        // closes it.
        adapter.onItemClick = { _, _, payChannel -> onChannelSelected?.invoke(payChannel) }
        binding.rvChannels.adapter = adapter
        adapter.submitList(channels!!)
        binding.rvChannels.addItemDecoration(SpacingItemDecoration(dp2px(15), 1))

        binding.buttonCancel.setOnClickListener(CloseClickListener(this))
    }
}
