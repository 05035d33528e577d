/*
 * Models the 我的 page's rows and fills its user header from the current user.
 */
package com.brivaza.chatai.ui.fragment

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.brivaza.chatai.databinding.LayoutSettingsItemBinding
import com.brivaza.chatai.repo.net.model.UserInfo

/** A row of the 我的 page; a tap runs [onClick] with the row. */
class SettingItem(@DrawableRes val iconRes: Int, val title: String, val onClick: (LayoutSettingsItemBinding) -> Unit)

/** The user header of the 我的 page: the name and VIP state; the VIP offer for a non-VIP user. */
class UserListener(private val fragment: SettingFragment) : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) = fragment.vb.run {
        // A user without a nickname shows 用户 plus the id; no user shows 未登录.
        tvNickName.text = value?.let { it.nickname ?: "用户${it.id}" } ?: "未登录"
        tvVipStatus.text = if (value?.vip == true) "会员" else "普通用户"
        // The VIP offer also shows when no user is logged in.
        containerVipGuide.isVisible = value?.vip != true
    }
}
