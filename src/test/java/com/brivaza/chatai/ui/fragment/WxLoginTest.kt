/*
 * Exercises WeChat login from BuyVipActivity and from the settings tab of HomeActivity, with the
 * local session cleared before each test. tapWeChat walks from the buy button to the login-select
 * dialog, its agreement checkbox and its WeChat button, and returns the WxLoginFragment if one was
 * added. answer plays WeChat's side: it sends an auth response through the SDK's message channel
 * and builds WXEntryActivity from the intent this produces. The tests cover an unticked agreement,
 * a missing WeChat, a successful login, the settings-tab route to the VIP page, and a cancelled
 * auth.
 */
package com.brivaza.chatai.ui.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.brivaza.chatai.App
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.activity.HomeActivity
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.WxLoginViewModel
import com.brivaza.chatai.vms.idle
import com.brivaza.chatai.vms.waitFor
import com.brivaza.common.ai.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WxLoginTest {
    @get:Rule
    val server = TestServer()
    private lateinit var controller: ActivityController<BuyVipActivity>
    private val page get() = controller.get()
    private val fm get() = page.supportFragmentManager

    @Before
    fun openTheVipPageLoggedOut() {
        // Logged out, the buy button leads to the login dialog, which every test here relies on.
        UserManager.logoutLocal()
        controller = Robolectric.buildActivity(BuyVipActivity::class.java).setup()
        // Three rows in the VIP list mark the page's load as finished before any click.
        waitFor { page.vb.rvVip.adapter!!.itemCount == 3 }
    }

    @After
    fun close() {
        // Ends the activity, and the fragments and observers tied to it, before the next test
        // builds a new one.
        controller.destroy()
    }


    /**
     * Registers a package under WeChat's package name so the app's install check finds it. Tests
     * that skip this call run as if WeChat is missing.
     */
    private fun installWeChat() =
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /** Buy (logged out) opens the login dialog; ticks its agreement if [tick], then taps WeChat. */
    private fun tapWeChat(tick: Boolean = true): WxLoginFragment? {
        page.vb.btnBuyVip.performClick()
        // Runs the posted dialog transaction so the lookup by tag finds the dialog.
        idle()
        val dialog = fm.findFragmentByTag("login_dialog") as LoginSelectDialog
        // A click toggles the checkbox, so one click on a fresh dialog ticks it.
        if (tick) dialog.binding.containerLoginAgree.cbAgree.performClick()
        dialog.binding.btnLoginByWx.performClick()
        idle()
        // Null when the login did not go ahead, as with an unticked agreement or a missing WeChat.
        return fm.findFragmentByTag("wx_login") as WxLoginFragment?
    }

    /** WeChat's part: its auth answer, sent through the SDK's channel, reaches WXEntryActivity. */
    private fun answer(errCode: Int, code: String?) {
        val app = App.instance
        // Delivers the response the way WeChat would, so the app's own SDK handling picks it up
        // instead of the test calling WXEntryActivity directly.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().apply {
                SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = "acme_wx_login" }.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        // Drains the application's started activities until the one aimed at WXEntryActivity. If
        // none is found, first throws NoSuchElementException because the sequence ends at the
        // first null.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == WXEntryActivity::class.java.name }
        // Builds the entry activity from a copy of that intent, as a system launch would, then
        // idle() runs what it posts.
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent(intent)).setup()
        idle()
    }

    @Test
    fun loggedOutTheLoginDialogOpensAndWantsItsAgreementTicked() {
        // With the agreement unticked, no login fragment is added, a toast asks for agreement and
        // the dialog stays open.
        assertNull(tapWeChat(tick = false))
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertTrue(fm.findFragmentByTag("login_dialog")!!.isAdded)
    }

    @Test
    fun withoutWeChatTheLoginSaysSoAndCloses() {
        // A missing WeChat ends the flow at once: exactly one toast, no dialog, an empty back
        // stack, no login, the page still open and no observer left on the shared loginEvent.
        assertNull(tapWeChat())
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(0, fm.backStackEntryCount)
        assertNull(fm.findFragmentByTag("login_dialog"))
        assertFalse(UserManager.isLogin())
        assertFalse(page.isFinishing)
        assertFalse(WxLoginViewModel.loginEvent.hasObservers())
    }

    @Test
    fun weChatsAuthAnswerLogsInAtTheServerAndThePageShowsTheUser() {
        installWeChat()
        assertNotNull(tapWeChat())
        answer(BaseResp.ErrCode.ERR_OK, "wx-code-1")
        // The test expects a successful login to remove the login fragment itself.
        waitFor { UserManager.isLogin() && fm.findFragmentByTag("wx_login") == null }
        assertEquals(UserManager.userInfo.value!!.nickname, page.vb.tvNickName.text.toString())
        // The test expects the server to give a new user a nickname that starts with 用户.
        assertTrue(page.vb.tvNickName.text.startsWith("用户"))
        assertEquals(0, fm.backStackEntryCount)
        assertFalse(page.isFinishing)
    }

    @Test
    fun theMeTabHeaderLogsInAndItsVipCardOpensTheVipPage() {
        installWeChat()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Tab 4 must show the single SettingFragment; the single lookup below throws otherwise.
        home.vb.tabMain.getTabAt(4)!!.view.performClick()
        idle()
        val me = home.supportFragmentManager.fragments.single { it is SettingFragment } as SettingFragment
        assertEquals("未登录", me.vb.tvNickName.text.toString())
        me.vb.containerUserInfo.performClick()
        idle()
        // Here the dialog is in the fragment's child manager, not in the activity's as on the VIP
        // page.
        val dialog = me.childFragmentManager.findFragmentByTag("login_dialog") as LoginSelectDialog
        dialog.binding.containerLoginAgree.cbAgree.performClick()
        dialog.binding.btnLoginByWx.performClick()
        idle()
        answer(BaseResp.ErrCode.ERR_OK, "wx-code-2")
        waitFor { UserManager.isLogin() }
        assertEquals(UserManager.userInfo.value!!.nickname, me.vb.tvNickName.text.toString())

        // The VIP card starts BuyVipActivity with a KEY_BUY_FROM extra naming its source. The page
        // is then built from that same intent and must load its three rows.
        me.vb.tvTipsOpen.performClick()
        val vip = shadowOf(App.instance).nextStartedActivity
        assertEquals("SettingFragment_vip卡片", vip.getStringExtra(BuyVipActivity.KEY_BUY_FROM))
        val page = Robolectric.buildActivity(BuyVipActivity::class.java, vip).setup().get()
        waitFor { page.vb.rvVip.adapter!!.itemCount == 3 }
    }

    @Test
    fun afterATryWithoutWeChatACancelInWeChatClosesTheNextTryWithoutLogin() {
        // The first try, without WeChat installed, ends with a toast. After installing WeChat, the
        // second try must still add the login fragment, so nothing left from the first try blocks
        // it.
        tapWeChat()
        installWeChat()
        assertNotNull(tapWeChat())
        // A user cancel with no code removes the login fragment without logging in or finishing
        // the page.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null)
        assertNull(fm.findFragmentByTag("wx_login"))
        assertFalse(UserManager.isLogin())
        assertFalse(page.isFinishing)
    }
}
