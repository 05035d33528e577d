/*
 * Shows the VIP prompt; its button opens the VIP page for a logged-in user and the login choice
 * otherwise. Both arguments are optional: without them the layout's own title stays and the source
 * falls back to VipDialog.
 */
package com.brivaza.chatai.ui.dialogs

import android.content.Context
import android.view.View
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogConfig
import com.brivaza.chatai.databinding.DialogVipBinding
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity

/**
 * Asks to buy VIP: arguments `key_title` (the title) and `KEY_BUY_FROM` (the purchase source the
 * VIP page gets); a logged-out user is asked to log in first.
 */
class VipDialog(context: Context? = null, config: DialogConfig? = null) : BaseDialog<DialogVipBinding>(config ?: DialogConfig()) {
    override fun initView(view: View) {
        arguments?.getString("key_title")?.let { binding.tvTitle.text = it }
        binding.ivClose.setOnClickListener(CloseClickListener(this))
        binding.btnBuyVip.setOnClickListener {
            if (UserManager.isLogin()) {
                BuyVipActivity.start(requireActivity(), arguments?.getString(BuyVipActivity.KEY_BUY_FROM) ?: "VipDialog")
            } else {
                LoginSelectDialog().show(parentFragmentManager, "login_dialog")
            }
            // Closes in both branches, after the VIP page or the login dialog has been started.
            dismissDialog()
        }
    }
}
