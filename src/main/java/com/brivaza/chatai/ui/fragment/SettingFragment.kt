/*
 * Builds the settings screen inside initView. A list of seven SettingItem entries, each holding an
 * icon, a title and a click action, is turned into rows inside containerOption. Header views open
 * the VIP purchase screen, or a login dialog when the user is not logged in. Changes to
 * UserManager.userInfo are observed through a UserListener tied to the view lifecycle, so updates
 * stop when the view is destroyed. The container is cleared before rows are added, so running
 * initView again rebuilds the rows instead of duplicating them.
 */
package com.brivaza.chatai.ui.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.AppUtils
import com.brivaza.base.utils.getAttrColor
import com.brivaza.base.utils.launchActivity
import com.brivaza.chatai.constant.UrlConst
import com.brivaza.chatai.databinding.FragmentSettingBinding
import com.brivaza.chatai.databinding.LayoutSettingsItemBinding
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.AboutActivity
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.activity.CustomerActivity
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.common.ai.R

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override fun initView() = vb.run {
        // 设置项
        var settingItems = listOf(
            SettingItem(
                R.drawable.user_question, "常见问题"
            ) {
                WebViewActivity.openUrl(requireActivity(), UrlConst.faq(requireContext()))
            },
            SettingItem(
                R.drawable.user_customer, "在线客服"
            ) {
                launchActivity(requireActivity(), CustomerActivity::class.java)
            },
            SettingItem(
                R.drawable.svg_setting, "应用设置"
            ) {
                FragmentContainerActivity.start(
                    requireActivity(),
                    AppSettingFragment::class.java,
                )
            },
            SettingItem(
                R.drawable.user_agreement, "用户协议"
            ) {
                WebViewActivity.openUri(
                    requireActivity(),
                    Uri.parse(UrlConst.userAgree(requireContext()))
                )
            },
            SettingItem(
                R.drawable.user_privacy, "隐私协议"
            ) {
                WebViewActivity.openUri(
                    requireActivity(),
                    Uri.parse(UrlConst.privacy(requireContext()))
                )
            },
            SettingItem(
                R.drawable.user_about, "关于我们",
            ) {
                launchActivity(requireActivity(), AboutActivity::class.java)
            },
            SettingItem(
                R.drawable.user_share, "分享APP"
            ) {
                // Builds a plain-text ACTION_SEND message made of the app name followed by the
                // share link, and wraps it in a chooser so the user picks the target app.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
                val shareContent = "我发现一个好用的软件:${AppUtils.getAppName(requireContext())}，你也快来试试吧。" +
                        AppConfig.shareLink(requireContext())
                intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                startActivity(Intent.createChooser(intent, "分享"))
            }
        )
        // A single inflater, taken from the fragment context, is reused for every row.
        val settingItemLayoutInflater = LayoutInflater.from(requireContext())
        // 邀请指引是否需要展示
        if (AppConfig.showInviteGuide(requireContext())) {
            ivInvitedGuide.setOnClickListener {
            }
        } else {
            // GONE removes the invite guide from layout entirely, so it takes up no space when
            // AppConfig says not to show it.
            ivInvitedGuide.visibility = View.GONE
        }

        // 设置项容器
        containerOption.removeAllViews()
        // Rows are inflated with attachToParent set to false and added explicitly further down, so
        // they appear in list order.
        settingItems.forEachIndexed { _, item ->
            LayoutSettingsItemBinding.inflate(
                settingItemLayoutInflater,
                containerOption,
                false
            ).apply {
                tvSettingsItemTitle.text = item.title
                // Only the app-settings icon is matched here and tinted with the theme's
                // colorPrimary; every other icon is shown with its own colors.
                if (item.iconRes == R.drawable.svg_setting) {
                    // 应用设置图标使用主题色着色
                    val colorSettingTint = getAttrColor(R.attr.colorPrimary, requireContext())
                    val drawable = ContextCompat.getDrawable(ivSettingsItemIcon.context, item.iconRes)
                    // If the drawable cannot be loaded, the icon falls back to setImageResource
                    // without a tint.
                    if (drawable == null) {
                        ivSettingsItemIcon.setImageResource(item.iconRes)
                    } else {
                        val tintList = ColorStateList.valueOf(colorSettingTint)
                        // DrawableCompat.wrap returns a drawable that accepts setTintList on older
                        // API levels as well.
                        val tintedDrawable: Drawable = DrawableCompat.wrap(drawable)
                        tintedDrawable.setTintList(tintList)
                        ivSettingsItemIcon.setImageDrawable(tintedDrawable)
                    }
                } else {
                    ivSettingsItemIcon.setImageResource(item.iconRes)
                }
                // The click hands this row's LayoutSettingsItemBinding to the item's onClick.
                root.setOnClickListener { item.onClick(this) }
                containerOption.addView(root)
            }
        }

        // 订阅用户信息是否变化
        UserManager.userInfo.observe(viewLifecycleOwner, UserListener(this@SettingFragment))
        tvMyFavorite.setOnClickListener {
        }

        tvTipsVipInfo.setOnClickListener {
            // The source string tells the purchase screen which entry opened it. The VIP card, the
            // open tip and the guide container share one tag, while the status icon has its own.
            BuyVipActivity.start(requireActivity(), "SettingFragment_vip卡片")
        }

        ivVipStatus.setOnClickListener {
            BuyVipActivity.start(requireActivity(), "SettingFragment_vip状态")
        }
        ivUserAvatar.setOnClickListener {
            // The avatar and the user-info container both show the login dialog only when no user
            // is logged in; for a logged-in user, tapping them does nothing.
            if (!UserManager.isLogin()) LoginSelectDialog().show(childFragmentManager, "login_dialog")
        }
        containerUserInfo.setOnClickListener {
            if (!UserManager.isLogin()) LoginSelectDialog().show(childFragmentManager, "login_dialog")
        }
        tvTipsOpen.setOnClickListener {
            BuyVipActivity.start(requireActivity(), "SettingFragment_vip卡片")
        }
        containerVipGuide.setOnClickListener {
            BuyVipActivity.start(requireActivity(), "SettingFragment_vip卡片")
        }
    }
}
