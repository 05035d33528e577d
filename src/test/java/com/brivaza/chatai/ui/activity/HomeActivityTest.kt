/*
 * Robolectric tests that start HomeActivity and the pages it opens, with a TestServer rule for
 * server calls. They cover the tab list and which tab starts selected, the server's flag that
 * hides a tab, the first-run guide, each tab's page, where each Me row leads, and how the activity
 * behaves when recreated. fresh runs before and after every test to reset the login, the cached
 * config, the writer seed and the assistant and painter lists. Each test therefore starts from an
 * empty, logged-out state. Helpers pick tabs by their visible title and read started activities
 * with next(). Each call to next() consumes one intent, so the order of taps and reads must match.
 */
package com.brivaza.chatai.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.model.AiModel
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.PainterConfig
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.fragment.AppSettingFragment
import com.brivaza.chatai.ui.fragment.AssistantListFragment
import com.brivaza.chatai.ui.fragment.DiscoverFragment
import com.brivaza.chatai.ui.fragment.PromptListFragment
import com.brivaza.chatai.ui.fragment.SettingFragment
import com.brivaza.chatai.ui.fragment.TitleWrapper
import com.brivaza.chatai.ui.fragment.WriterListFragment
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.field
import com.brivaza.chatai.vms.seedWriters
import com.brivaza.chatai.vms.waitFor
import com.brivaza.common.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val server = TestServer()

    /**
     * Running this both before and after each test clears state held in process-wide objects, so
     * that one test cannot change what the next one sees.
     */
    @Before
    @After
    fun fresh() {
        UserManager.logoutLocal()
        // A null config means none is loaded, so the waits on configs in
        // theServersAiTabSwitchAppliesAtTheNextStart only pass once a value has been loaded again.
        AppConfig.configs = null
        seedWriters(emptyList(), false)
        // field reaches a list by its name, so these strings must match the names it looks up;
        // clearing both lists leaves the assistant tab with no catalogue rows.
        field<MutableList<Any>>("assistants").clear()
        field<MutableList<Any>>("painters").clear()
    }

    /**
     * setup() runs create, start and resume, so the returned activity is already resumed and its
     * tabs are built.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Each title is read from the tv_tab view inside the tab's custom view, so a tab without one
     * fails with a NullPointerException from !!.
     */
    private fun HomeActivity.titles() = (0 until vb.tabMain.tabCount).map { vb.tabMain.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString() }

    /**
     * single fails unless exactly one fragment is visible, so every use also checks that switching
     * tabs hides the previous page instead of leaving it on screen.
     */
    private fun HomeActivity.shown(): Fragment = supportFragmentManager.fragments.single { it.isVisible }

    private fun HomeActivity.tab(title: String): Fragment {
        // An unknown title gives indexOf -1, getTabAt(-1) returns null and !! fails at once rather
        // than clicking a wrong tab.
        vb.tabMain.getTabAt(titles().indexOf(title))!!.view.performClick()
        // The new page may be added after the click returns, so the helper polls until the visible
        // fragment has created its view.
        waitFor { shown().view != null }
        return shown()
    }

    /**
     * Returns the oldest activity intent not yet read from the application shadow, or null when
     * there is none.
     */
    private fun next(): Intent = shadowOf(App.instance).nextStartedActivity

    private fun RecyclerView.clickRow(pos: Int) {
        // A view holder exists only once the row is laid out and bound, so the click waits for it.
        waitFor { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun startsOnTheChatTabAndOpensTheGuideOnceForALoggedOutUser() {
        val first = home()
        // Five tabs; index 2, the third title, is selected on a plain start, and its page is the
        // ChatActivity fragment.
        assertEquals(listOf("助手", "创作", "全能", "发现", "我的"), first.titles())
        assertEquals(2, first.vb.tabMain.selectedTabPosition)
        assertTrue(first.shown() is ChatActivity)
        assertTrue(first.vb.lottieAi.isShown)
        // A logged-out first start opens GuideActivity.
        assertEquals(GuideActivity::class.java.name, next().component?.className)

        home()
        // The second start opens nothing, so the guide is shown only on the first start.
        assertNull(shadowOf(App.instance).nextStartedActivity)
    }

    @Test
    fun theServersAiTabSwitchAppliesAtTheNextStart() {
        // The activity is built before the config arrives, so its tabs reflect the config kept
        // from the previous start; the wait makes sure the new value has landed before the next
        // start.
        fun loaded(hidden: Boolean) = home().also { waitFor { AppConfig.configs?.get("hide_ai_tab") == hidden } }
        server.hideAiTab(true)
        // The first start after switching the flag still shows five tabs, because the flag only
        // arrives after the tabs are built.
        assertEquals(5, loaded(true).titles().size)
        // The loaded config is kept as JSON under the APP_CONFIG key in the "app_settings"
        // preferences, which is where the next start reads it from.
        val kept = App.instance.getSharedPreferences("app_settings", 0).getString(AppSettings.KEYS.APP_CONFIG.name, null)
        assertTrue(kept!!.contains("\"hide_ai_tab\":true"))
        val home = loaded(true)
        // From the kept config the third tab is gone, the assistant list (first tab) is shown
        // instead and the animation is hidden.
        assertEquals(listOf("助手", "创作", "发现", "我的"), home.titles())
        assertTrue(home.shown() is AssistantListFragment)
        assertFalse(home.vb.lottieAi.isShown)
        server.hideAiTab(false)
        // Switching back follows the same one-start lag: the start that loads false still has four
        // tabs, and the one after it has five.
        assertEquals(4, loaded(false).titles().size)
        assertEquals(5, home().titles().size)
    }

    @Test
    fun theGuideShowsFourPagesThenCloses() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val titles = mutableListOf<String>()
        // On each of the four pages the back key must not finish the guide; the last page's button
        // reads "继续" and clicking it finishes without starting another activity.
        repeat(4) {
            titles += guide.vb.tvTitle.text.toString()
            guide.onBackPressed()
            assertFalse(guide.isFinishing)
            if (it == 3) assertEquals("继续", guide.vb.btnNext.text.toString())
            guide.vb.btnNext.performClick()
        }
        assertEquals(listOf("智能AI助手", "全能AI", "AI智能创作", "AI私人助手"), titles)
        assertTrue(guide.isFinishing)
        assertNull(shadowOf(App.instance).nextStartedActivity)
    }

    @Test
    fun eachTabShowsItsPageAndEmptyCataloguesReloadOnRefresh() {
        val home = home()
        val assistants = home.tab("助手") as AssistantListFragment
        waitFor { assistants.viewModel.listData.value != null }
        val first = assistants.viewModel.listData.value!!
        // With empty catalogues the assistant list holds only its "AI助手" header.
        assertEquals(listOf("AI助手"), first.map { (it as TitleWrapper).title })
        // The header's span size is 2, so on this grid a header takes two columns.
        assertEquals(2, (assistants.vb.rvList.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(0))
        assertTrue(assistants.vb.tvRefresh.isShown)
        assistants.vb.tvRefresh.performClick()
        // The refresh must publish a new list object, which the identity check !== detects even
        // though the contents are equal.
        waitFor { assistants.viewModel.listData.value !== first }
        assertEquals(1, assistants.viewModel.listData.value!!.size)

        val writers = home.tab("创作") as WriterListFragment
        waitFor { writers.viewModel.isLoaded }
        assertTrue(writers.vb.emptyLayout.root.isShown && writers.vb.refreshText.isShown)
        writers.vb.refreshText.performClick()
        // isLoaded drops to false as soon as refresh is clicked, so the later wait sees a fresh
        // load and not the earlier one.
        assertFalse(writers.viewModel.isLoaded)
        waitFor { writers.viewModel.isLoaded }
        assertTrue(writers.vb.emptyLayout.root.isShown && writers.vb.list.adapter!!.itemCount == 0)
        // The VIP badges on the writer and discover headers stay hidden in this logged-out state.
        assertFalse(writers.vb.containerTitle.ivVip.isShown)

        assertTrue(home.tab("全能") is ChatActivity)
        assertFalse((home.tab("发现") as DiscoverFragment).vb.layoutHeadTitle.ivVip.isShown)
        assertTrue(home.tab("我的") is SettingFragment)
    }

    @Test
    fun theAssistantTabListsPaintersThenAssistantsAndATapOpensItsPage() {
        // One painter and one assistant are put straight into the lists fresh clears, ahead of
        // opening the tab.
        field<MutableList<AssistantPaintModel>>("painters") += AssistantPaintModel(PainterConfig()).apply { id = "p1"; title = "水彩"; info = "" }
        field<MutableList<AssistantTextModel>>("assistants") += AssistantTextModel(RoleConfig()).apply { id = "a1"; title = "翻译"; info = "" }
        seedWriters(emptyList(), true)
        val tab = home().tab("助手") as AssistantListFragment
        waitFor { tab.viewModel.listData.value != null }
        // A header row is shown by its title and a model row by its model id, giving painters
        // header, painter, assistants header, assistant.
        val rows = tab.viewModel.listData.value!!.map { (it as? TitleWrapper)?.title ?: (it.model as AiModel<*, *>).id }
        assertEquals(listOf("AI画家", "p1", "AI助手", "a1"), rows)
        // The refresh text is hidden once the catalogue has rows.
        assertFalse(tab.vb.tvRefresh.isShown)
        // Row 1 (the painter) starts PaintActivity directly; row 3 (the assistant) starts a host
        // whose KEY_FRAGMENT extra names ChatActivity.
        tab.vb.rvList.clickRow(1)
        assertEquals(PaintActivity::class.java.name, next().component?.className)
        tab.vb.rvList.clickRow(3)
        assertEquals(ChatActivity::class.java.name, next().getStringExtra("KEY_FRAGMENT"))
    }

    @Test
    fun aDiscoverPromptOpensItsChatWithItsGuide() {
        val discover = home().tab("发现") as DiscoverFragment
        assertEquals(listOf("职场", "学习", "生活", "创意"), (0 until 4).map { discover.vb.tabLayout.getTabAt(it)!!.text.toString() })
        discover.vb.tabLayout.getTabAt(2)!!.view.performClick()
        lateinit var page: PromptListFragment
        // The page for tab 2 is looked up by the tag "f2" and captured only once resumed, which
        // means it is the current page and has its view.
        waitFor {
            (discover.childFragmentManager.findFragmentByTag("f2") as? PromptListFragment)?.takeIf { it.isResumed }?.also { page = it } != null
        }
        waitFor { (page.vb.promptList.adapter?.itemCount ?: 0) > 0 }
        page.vb.promptList.clickRow(0)

        // The prompt's intent is run in a real FragmentContainerActivity, whose chat fragment is
        // tagged with ChatActivity's class name.
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, next()).setup().get()
        val chat = host.supportFragmentManager.findFragmentByTag(ChatActivity::class.java.name) as ChatActivity
        assertEquals("今天吃什么", chat.vb.tvName.text.toString())
        @Suppress("UNCHECKED_CAST")
        val rows = { (chat.vb.rvGroup.adapter as ListAdapter<ChatMessage<*>>).items.map { it.displayText ?: it.content.toString() } }
        val guide = listOf("怎么使用 今天吃什么 功能?", "请以下边格式向我提问：\n\n冰箱里有鸡蛋、番茄、土豆")
        // The guide question and its example may be added after the page opens, so the check polls
        // for the first two rows.
        waitFor { rows().take(2) == guide }
    }

    @Test
    fun eachMeRowOpensItsPageAndAModelPickIsSavedAndShown() {
        val me = home().tab("我的") as SettingFragment
        val rows = me.vb.containerOption
        // tap clicks the single row whose title matches (single fails on none or on duplicates)
        // and returns the intent that row started.
        fun tap(title: String): Intent {
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.tv_settings_item_title).text == title }.performClick()
            return next()
        }
        val web = App.settings.serverUrl() + "web/"
        // page runs an intent's activity and returns what that activity starts in turn, for rows
        // that reach the web view through a page in between.
        fun page(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent)
            .setup().let { next() }
        // Any intent that does not target WebViewActivity yields null, so a row that opens the
        // wrong page fails the URL check.
        fun url(intent: Intent) = intent.takeIf { it.component?.className == WebViewActivity::class.java.name }?.getStringExtra("KEY_URL")

        assertEquals(web + "faq", url(tap("常见问题")))
        assertEquals(web + "customer", url(page(tap("在线客服"))))
        assertEquals(web + "user_agree", url(tap("用户协议")))
        assertEquals(web + "privacy", url(tap("隐私协议")))
        assertEquals(web + "about", url(page(tap("关于我们"))))
        // The share row starts a chooser, and the intent to share is carried in its EXTRA_INTENT.
        val share = tap("分享APP").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("我发现一个好用的软件:AI聊天助手，你也快来试试吧。" + App.settings.serverUrl() + "share", share.getStringExtra(Intent.EXTRA_TEXT))

        val settings = tap("应用设置")
        // open builds a new container each time, so the check at the end shows the pick was
        // stored, not just kept in one fragment.
        fun open() = Robolectric.buildActivity(FragmentContainerActivity::class.java, settings).setup().get()
            .supportFragmentManager.findFragmentByTag(AppSettingFragment::class.java.name) as AppSettingFragment
        val fragment = open()
        assertEquals("通用对话", fragment.vb.tvValueSetModel.text.toString())
        fragment.vb.containerSetAiModel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("角色扮演", fragment.vb.tvValueSetModel.text.toString())
        assertEquals("ZP_CHARACTER", App.settings.spManager.preferences.getString(AppSettings.KEYS.CURRENT_AI_MODEL.name, null))
        assertEquals("角色扮演", open().vb.tvValueSetModel.text.toString())
    }

    @Test
    fun aRecreatedHomeHoldsOnlyItsNewChatTab() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().tab("我的")
        // The test first moves to the "我的" tab; after recreate the new activity shows the chat tab
        // again.
        val home = controller.recreate().get()
        waitFor { home.shown().view != null }
        assertTrue(home.shown() is ChatActivity)
        // Only one fragment sits in home_container, so restored fragments are not kept next to the
        // new chat page.
        assertEquals(listOf(home.shown()), home.supportFragmentManager.fragments.filter { it.id == R.id.home_container })
    }

    @Test
    fun aRecreatedWriterViewShowsTheVipGuideOnceOnLogout() {
        val home = home()
        val writers = home.tab("创作") as WriterListFragment
        repeat(2) {
            // Detaching and attaching twice makes the writer page create its view three times in
            // all.
            home.supportFragmentManager.beginTransaction().detach(writers).commitNow()
            home.supportFragmentManager.beginTransaction().attach(writers).commitNow()
        }
        fun guides() = writers.childFragmentManager.fragments.count { it.tag == "vip_guide" }
        // An always-true wait still lets queued work run before the guides are counted.
        waitFor { true }
        val before = guides()
        UserManager.logoutLocal()
        waitFor { guides() > before }
        // Logging out adds exactly one "vip_guide" fragment, not one for each view the page
        // created.
        assertEquals(before + 1, guides())
    }
}
