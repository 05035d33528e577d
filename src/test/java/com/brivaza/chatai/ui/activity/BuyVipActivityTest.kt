/*
 * Drives BuyVipActivity in Robolectric against TestServer. It covers the goods list, the agreement
 * gate before paying, the pay-channel dialog and the outcome set through the global Billing.paid
 * flag. It also covers the retain dialog shown on a first back press and the VipDialog that opens
 * the page. openPage logs in a fresh user and waits for three goods, and
 * payThroughTheChannelDialog carries out the full pay step.
 */
package com.brivaza.chatai.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.chatai.repo.net.model.UserInfo
import com.brivaza.chatai.sso.Billing
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.chatai.ui.dialogs.PayChannelDialog
import com.brivaza.chatai.ui.dialogs.RetainDialog
import com.brivaza.chatai.ui.dialogs.VipDialog
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.idle
import com.brivaza.chatai.vms.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyVipActivityTest {
    @get:Rule
    val server = TestServer()

    @After
    fun unpaid() {
        // Billing.paid is global, so it is reset after each test and a paid outcome cannot leak
        // into the next one.
        Billing.paid = false
    }


    private fun openPage(): BuyVipActivity {
        // The nanoTime suffix gives every test a new user id on the server.
        server.login("vip-" + System.nanoTime())
        val page = Robolectric.buildActivity(BuyVipActivity::class.java).setup().get()
        // The goods arrive asynchronously, so the test waits until the adapter holds all three.
        waitFor { page.vb.rvVip.adapter!!.itemCount == 3 }
        return page
    }

    private fun RecyclerView.rowTexts(pos: Int): List<String> {
        measure(0, 0)
        // Measuring and laying out the list makes it bind view holders. Without that,
        // findViewHolderForAdapterPosition returns null.
        layout(0, 0, 1080, 3000)
        val row = findViewHolderForAdapterPosition(pos)!!.itemView as android.view.ViewGroup
        // Only direct TextView children are read, in child order.
        return (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }
    }

    /** Ticks the agreement, taps buy and picks the first pay channel. */
    private fun payThroughTheChannelDialog(page: BuyVipActivity) {
        page.vb.tvVipAgreement.performClick()
        page.vb.btnBuyVip.performClick()
        idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("pay_channel") as PayChannelDialog
        assertEquals(listOf("微信", "支付宝"), dialog.channels!!.map { it.platform })
        val rv = dialog.binding.rvChannels
        assertEquals(listOf("微信"), rv.rowTexts(0))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Picking a channel closes the dialog.
        assertNull(page.supportFragmentManager.findFragmentByTag("pay_channel"))
    }

    @Test
    fun thePageListsTheServersGoodsWithTheirPricesAndATapChoosesOne() {
        val page = openPage()
        val rv = page.vb.rvVip
        assertEquals(listOf("连续包月", "¥18.00"), rv.rowTexts(0))
        assertEquals(listOf("年度会员", "¥128.00"), rv.rowTexts(1))
        assertEquals(listOf("永久会员", "¥198.00"), rv.rowTexts(2))
        // View type 0 marks the chosen item, and the first item is chosen when the page opens.
        assertEquals(listOf(0, 1, 1), (0..2).map { rv.adapter!!.getItemViewType(it) })
        assertTrue(page.vb.tvVipAgreement.text.contains("《订阅协议》"))

        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf(1, 1, 0), (0..2).map { rv.adapter!!.getItemViewType(it) })
        assertFalse(page.vb.tvVipAgreement.text.contains("《订阅协议》"))
    }

    @Test
    fun payingGoesThroughTheChannelDialogAndEndsUnpaidOnceTheAgreementIsTicked() {
        val page = openPage()
        page.vb.btnBuyVip.performClick()
        idle()
        // Buying before the agreement is ticked shows only a toast, and no channel dialog opens.
        assertEquals("请先阅读并同意会员协议", ShadowToast.getTextOfLatestToast())
        assertNull(page.supportFragmentManager.findFragmentByTag("pay_channel"))

        payThroughTheChannelDialog(page)
        // With Billing.paid false, the page shows an unpaid toast and stays open, and the user is
        // not made VIP.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertFalse(page.isFinishing)
        assertFalse(UserManager.isVip())
    }

    @Test
    fun aPaidPurchaseReloadsTheUserFromTheServerAndClosesThePage() {
        val page = openPage()
        Billing.paid = true
        val user = UserManager.userInfo.value!!
        // The local nickname is overwritten, so the nickname 用户<id> awaited below can only come
        // from reloading the user from the server.
        UserManager.saveUserInfo(UserInfo(user.id, "旧昵称", null, user.token, false, 0, 0), false)
        payThroughTheChannelDialog(page)
        waitFor { page.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        waitFor { UserManager.userInfo.value!!.nickname == "用户${user.id}" }
        assertFalse(UserManager.isVip())
    }

    @Test
    fun leavingUnpaidOffersTheGoodsOnceAndItsPayAsksForTheAgreementFirst() {
        val page = openPage()
        // Leaving an unpaid page shows the retain dialog first instead of finishing.
        page.onBackPressed()
        idle()
        val retain = page.supportFragmentManager.findFragmentByTag("retain") as RetainDialog
        with(retain.binding) {
            assertEquals("¥18.00", tvPrice.text.toString())
            assertEquals("立省12.00元", tvPriceDown.text.toString())
            assertEquals("0.60", "${tvDailyPriceLeft.text}${tvDailyPriceRight.text}")
            // Paying from the retain dialog without the agreement opens the retain_agree
            // confirmation. Its right button ticks the agreement.
            imgPay.performClick()
            idle()
            val agree = page.supportFragmentManager.findFragmentByTag("retain_agree") as ConfirmDialog
            agree.binding.rightButton.performClick()
            assertTrue(imgUserRead.isSelected)
        }
        idle()
        // The retain dialog closes and the channel dialog opens in its place.
        assertNull(page.supportFragmentManager.findFragmentByTag("retain"))
        assertTrue(page.supportFragmentManager.findFragmentByTag("pay_channel") is PayChannelDialog)
        // The retain offer has already been shown once, so this back press finishes the page.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theVipDialogOpensTheVipPageWithItsBuyFromKeyAndAsksTheLoggedOutToLogIn() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call shows a new VipDialog with a title and a buy-from key, then drains the main
        // looper so the dialog is attached.
        fun show() = VipDialog(host, null).apply {
            arguments = Bundle().apply {
                putString("key_title", "免费次数用完，请购买会员")
                putString("KEY_BUY_FROM", "ChatActivity__全能助手__speech")
            }
        }.also { it.show(host.supportFragmentManager, "vip_dialog"); idle() }

        UserManager.logoutLocal()
        show().binding.btnBuyVip.performClick()
        idle()
        // When logged out, the buy button opens the login choice instead of the VIP page.
        assertTrue(host.supportFragmentManager.findFragmentByTag("login_dialog") is LoginSelectDialog)

        server.login("d1")
        val dialog = show()
        assertEquals("免费次数用完，请购买会员", dialog.binding.tvTitle.text.toString())
        dialog.binding.btnBuyVip.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BuyVipActivity::class.java.name, intent.component!!.className)
        // The buy-from key is passed unchanged to BuyVipActivity as its KEY_BUY_FROM extra.
        assertEquals("ChatActivity__全能助手__speech", intent.getStringExtra(BuyVipActivity.KEY_BUY_FROM))
    }
}
