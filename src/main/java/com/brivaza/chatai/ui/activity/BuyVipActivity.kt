/*
 * Runs the VIP purchase screen. The package list comes from NetRepo.loadGoods into a ListAdapter
 * of VipItem, and the selected flag of one item is the screen's selection; onSelect rebuilds the
 * list to move it, and the agreement text follows it. Buying needs a selection, a signed-in user
 * and the agreement tick, then a pay channel from PayChannelDialog, and Billing.pay runs the
 * payment. The header follows UserManager.userInfo, so it updates after the reload that follows a
 * payment.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.databinding.ActivityBuyVipBinding
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.model.GoodsBean
import com.brivaza.chatai.repo.net.model.buildAgreement
import com.brivaza.chatai.sso.Billing
import com.brivaza.chatai.sso.PayChannel
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.adapter.VipBeanBinder
import com.brivaza.chatai.ui.adapter.VipSelectListener
import com.brivaza.chatai.ui.adapter.VipItem
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.chatai.ui.dialogs.PayChannelDialog
import com.brivaza.chatai.ui.dialogs.RetainDialog
import com.brivaza.common.ai.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The VIP page: the user, the server's VIP packages, the agreement tick and the purchase through
 * a pay channel. A paid purchase reloads the user from the server and closes the page; leaving
 * unpaid is met once with a RetainDialog offer.
 */
class BuyVipActivity : VBActivity<ActivityBuyVipBinding>(), VipSelectListener {
    companion object {
        /**
         * Intent extra under which start passes where the purchase began.
         */
        const val KEY_BUY_FROM = "KEY_BUY_FROM"

        /** Opens the VIP page; [from] is where the purchase starts, [flag] true from the guide. */
        fun start(context: Context, from: String, flag: Boolean = false) {
            val intent = Intent(context, BuyVipActivity::class.java).putExtra(KEY_BUY_FROM, from)
            // Outside an activity, Android needs NEW_TASK to start one.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val adapter = ListAdapter(VipBeanBinder(this))
    /**
     * Set once the RetainDialog has been shown, so the next back press leaves.
     */
    private var retained = false

    override fun initView(savedInstanceState: Bundle?) {
        vb.root.findViewById<View>(R.id.top_back).setOnClickListener { onBackPressed() }
        vb.btnClose.setOnClickListener { onBackPressed() }
        vb.rvVip.layoutManager = LinearLayoutManager(this)
        vb.rvVip.adapter = adapter
        vb.containerRefresh.setOnClickListener { load() }
        vb.containerUserInfo.setOnClickListener { if (!UserManager.isLogin()) login() }
        // LinkMovementMethod makes the links in the agreement text tappable.
        vb.tvVipAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The tick is the view's selected state, toggled on each tap.
        vb.tvVipAgreement.setOnClickListener { it.isSelected = !it.isSelected }
        vb.btnBuyVip.setOnClickListener {
            // Nothing happens without a selected package, and sign-in is asked for before the
            // agreement.
            val goods = selected() ?: return@setOnClickListener
            when {
                !UserManager.isLogin() -> login()
                !vb.tvVipAgreement.isSelected -> showToast("请先阅读并同意会员协议")
                else -> choosePay(goods)
            }
        }
        UserManager.userInfo.observe(this) { user ->
            val vip = user?.vip == true
            vb.tvNickName.text = user?.nickname ?: "未登录"
            vb.ivVipStatus.isSelected = vip
            vb.tvVipStatus.text = if (vip) "会员" else "普通用户"
            // The expiry shows only for a VIP with a positive timestamp, formatted yyyy-MM-dd;
            // otherwise the text is set to null and clears.
            vb.tvVipExpire.text = user?.takeIf { vip && it.vipExpireTs > 0 }
                ?.let { "有效期至" + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(it.vipExpireTs)) }
        }
        load()
    }

    private fun load() = lifecycleScope.launch {
        vb.pbRefresh.isVisible = true
        vb.containerRefresh.isVisible = false
        val rest = NetRepo.get().loadGoods()
        vb.pbRefresh.isVisible = false
        // The refresh area comes back when the list is null or empty, which covers failures too.
        vb.containerRefresh.isVisible = rest.value.isNullOrEmpty()
        if (!rest.isSuccess) showToast(rest.msg)
        // The first package starts selected.
        adapter.submitList(rest.value.orEmpty().mapIndexed { i, goods -> VipItem(goods, i == 0) })
        showAgreement()
    }

    private fun selected() = adapter.items.firstOrNull { it.selected }?.data

    override fun onSelect(position: Int) {
        // Rebuilt with only the tapped position selected: position 2 of 3 gives false, false,
        // true.
        adapter.submitList(adapter.items.mapIndexed { i, item -> VipItem(item.data, i == position) })
        showAgreement()
    }

    private fun showAgreement() {
        selected()?.let { vb.tvVipAgreement.text = it.buildAgreement(this) }
    }

    private fun login() = LoginSelectDialog().show(supportFragmentManager, "login_dialog")

    private fun choosePay(goods: GoodsBean) = PayChannelDialog().apply {
        // Unknown values map through fromValueOrSystem, and channels the device cannot use are
        // dropped.
        channels = goods.channels?.map(PayChannel::fromValueOrSystem)?.filter { it.support() }
        onChannelSelected = { channel ->
            dismissDialog()
            pay(goods, channel)
        }
    }.show(supportFragmentManager, "pay_channel")

    private fun pay(goods: GoodsBean, channel: PayChannel) = lifecycleScope.launch {
        // On success the user is reloaded first, so the stored VIP state is current before the
        // page closes.
        if (!Billing.pay(this@BuyVipActivity, goods, channel)) return@launch showToast("支付未完成")
        NetRepo.get().userInfo()
        showToast("支付成功")
        finish()
    }

    override fun onBackPressed() {
        val goods = selected()
        // Back leaves at once after one retention offer, or when there is no package, the user is
        // signed out, or the user is a VIP.
        if (retained || goods == null || !UserManager.isLogin() || UserManager.isVip()) return super.onBackPressed()
        retained = true
        RetainDialog().apply {
            this.goods = goods
            onGoodsSelected = { choosePay(it) }
        }.show(supportFragmentManager, "retain")
    }
}
