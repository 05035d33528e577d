/*
 * Shows a full-width, bottom-anchored login dialog. The agreement view and its linked text must be
 * ticked before the WeChat button acts. Once they are, the button adds a WxLoginFragment to the
 * host activity and closes the dialog.
 */
package com.brivaza.chatai.ui.dialogs

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogConfig
import com.brivaza.base.utils.SpanBuilder
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.constant.UrlConst
import com.brivaza.chatai.databinding.DialogSelectLoginBinding
import com.brivaza.chatai.ui.fragment.WxLoginFragment

/**
 * Login choice: WeChat, once the user agreement is ticked. The WeChat login runs in a headless
 * WxLoginFragment on the host activity's back stack.
 */
class LoginSelectDialog : BaseDialog<DialogSelectLoginBinding>(DialogConfig().apply {
    width = ViewGroup.LayoutParams.MATCH_PARENT
    gravity = Gravity.BOTTOM
}) {
    override fun initView(view: View) = with(binding) {
        val ctx = requireContext()
        ivClose.setOnClickListener(CloseClickListener(this@LoginSelectDialog))
        // The agreement state lives in the view's selected flag, which each tap toggles.
        containerLoginAgree.cbAgree.setOnClickListener { it.isSelected = !it.isSelected }
        // LinkMovementMethod lets the clickable agreement spans receive taps.
        containerLoginAgree.tvContent.movementMethod = LinkMovementMethod.getInstance()
        containerLoginAgree.tvContent.text = SpanBuilder().append("我已阅读并同意")
            .appendClickable("《用户协议》") { WebViewActivity.openUrl(ctx, UrlConst.userAgree(ctx)) }.append("和")
            .appendClickable("《隐私政策》") { WebViewActivity.openUrl(ctx, UrlConst.privacy(ctx)) }.build()
        btnLoginByWx.setOnClickListener {
            // Without agreement, only a toast shows and the dialog stays open.
            if (!containerLoginAgree.cbAgree.isSelected) return@setOnClickListener ctx.showToast("请先阅读并同意用户协议和隐私政策")
            // The host activity's manager is used rather than the dialog's, so the fragment
            // outlives the dismissed dialog.
            val fm = requireActivity().supportFragmentManager
            val fragment = WxLoginFragment()
            // Because addToBackStack was called, commit returns the back-stack entry id, which is
            // kept on the fragment.
            fragment.backStackId = fm.beginTransaction().add(fragment, "wx_login").addToBackStack("wx_login").commit()
            dismissDialog()
        }
    }
}
