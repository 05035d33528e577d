/*
 * Hosts the main screen's bottom tabs, with one fragment per tab. initView may first launch the
 * guide, based on a stored flag, remote config and login state. It then builds the tabs from Tabs,
 * leaving out AI when AiTabSwitch hides it, and makes the fragments in the same order so that a
 * tab position indexes both lists. TabSelectListener updates the AI animation views and calls
 * showFragment. showFragment shows the chosen fragment, limits the previous one to STARTED and
 * hides it, and applies the new fragment's style. currentFragment, currentIndex and uiStyle record
 * what is currently displayed.
 */
package com.brivaza.chatai.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.launchActivity
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.databinding.ActivityHomeBinding
import com.brivaza.chatai.databinding.MainTabItemBinding
import com.brivaza.chatai.module.AiTabSwitch
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.fragment.AssistantListFragment
import com.brivaza.chatai.ui.fragment.DiscoverFragment
import com.brivaza.chatai.ui.fragment.SettingFragment
import com.brivaza.chatai.ui.fragment.WriterListFragment
import com.brivaza.common.ai.R
import com.umeng.analytics.MobclickAgent

class HomeActivity : VBActivity<ActivityHomeBinding>() {
    private val mainViewModel by viewModels<MainVm>()
    private val sideViewModel by viewModels<SideVm>()

    /**
     * While currentFragment is null, showFragment does not treat this value as already shown, so
     * the first call with index 0 still proceeds.
     */
    private var currentIndex = FIRST_TAB
    private var currentFragment: Fragment? = null

    /**
     * Assigned in initView before any showFragment call. showFragment reads it, so a call before
     * that point would throw.
     */
    private lateinit var tabFragments: MutableList<Fragment>

    /**
     * The style most recently applied; showFragment calls applyTo only when the style changes.
     */
    private var uiStyle: UiStyle = UiStyle.DEFAULT

    override fun initView(bundle: Bundle?) {
        val spManager = App.settings.spManager

        val showGuide =
            try {
                // getBoolean throws if the key holds a value of another type. That value is then
                // removed and the guide counts as enabled.
                spManager.preferences.getBoolean(AppSettings.KEYS.SHOW_GUIDE.name, true)
            } catch (e: Exception) {
                e.printStackTrace()
                spManager.remove(AppSettings.KEYS.SHOW_GUIDE.name)
                true
            }
        if (showGuide) {
            val configs = AppConfig.configs
            val remoteShowGuide =
                if (configs != null && configs.containsKey("show_guide")) {
                    // A null value becomes the text "null", which gives false. Only a value whose
                    // text is "true" keeps the guide on.
                    configs["show_guide"].toString().toBoolean()
                } else {
                    true
                }
            if (remoteShowGuide) {
                // The guide is shown only to users who are not logged in. The flag is written as
                // false synchronously before launching, so later starts skip the guide.
                if (!UserManager.isLogin()) {
                    val editor = App.settings.spManager.preferences.edit()
                    editor.putBoolean(AppSettings.KEYS.SHOW_GUIDE.name, false)
                    editor.commit()
                    launchActivity(this, GuideActivity::class.java)
                }
            }
        }

        sideViewModel.attach(this)

        if (!AiTabSwitch.isHidden()) {
            // AiTabSwitch 控制 tab切换，设置 ai tab
            vb.tabRadian.visibility = View.VISIBLE
            vb.lottieAi.setImageAssetsFolder("lottie")
            vb.lottieAi.setAnimation("lottie/robot.json")
            vb.lottieAi.playAnimation()
        }

        // After a recreation the fragment manager has restored the old tab fragments; they are
        // removed so that only the fragments made below are shown.
        supportFragmentManager.fragments.filter { it.id == R.id.home_container }.takeIf { it.isNotEmpty() }?.let { old ->
            supportFragmentManager.beginTransaction().apply { old.forEach { remove(it) } }.commitNow()
        }
        tabFragments = mutableListOf()
        val tabLayout = vb.tabMain

        val tabs = if (AiTabSwitch.isHidden()) {
            Tabs.values().filter { it != Tabs.AI }
        } else {
            Tabs.values().toList()
        }

        tabs.forEach { tab ->
            MainTabItemBinding.inflate(layoutInflater, tabLayout, false).also { tabItemLayout ->
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabItemLayout.root), tabLayout.tabCount == 0)
                tabItemLayout.iconTab.setImageResource(tab.imgSrc)
                tabItemLayout.tvTab.text = tab.title
                if (tab == Tabs.AI) {
                    tabItemLayout.root.visibility = View.INVISIBLE
                }
            }
            // tabFragments is filled in the same order as tabs, so a tab position indexes both lists.
            tabFragments.add(tab.createFragment())
        }

        // Registered after the tabs are added, so the automatic selection of tab 0 during building
        // does not call showFragment.
        tabLayout.addOnTabSelectedListener(TabSelectListener(tabs, this))

        // With all five tabs, AI is at position 2; with AI hidden, position 0 (ASSISTANT) is used.
        val defaultIndex = if (AiTabSwitch.isHidden()) { 0 } else { tabs.indexOf(Tabs.AI) }

        // With all tabs, selecting position 2 fires onTabSelected, which calls showFragment(2)
        // while currentFragment is still null. The explicit call below then returns early because
        // the activity is not yet resumed. With AI hidden, tab 0 is already selected, so only the
        // explicit call shows the fragment.
        tabLayout.selectTab(tabLayout.getTabAt(defaultIndex), true)
        showFragment(defaultIndex)

        mainViewModel.state.observe(this, StateObserver(this))
        mainViewModel.load()
    }

    class TabSelectListener(
        private val tabs: List<Tabs>,
        private val activity: HomeActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // tabs中，ai的位置
            val aiIndex = tabs.indexOf(Tabs.AI)

            if (tab.position == aiIndex) {
                activity.vb.tabMain.getTabAt(aiIndex)?.customView?.visibility = View.INVISIBLE
                activity.vb.lottieAi.visibility = View.VISIBLE
                activity.vb.lottieAi.playAnimation()
                activity.vb.tabRadian.visibility = View.VISIBLE
            } else {
                activity.vb.tabMain.getTabAt(aiIndex)?.customView?.visibility = View.VISIBLE
                activity.vb.lottieAi.visibility = View.GONE
                activity.vb.lottieAi.playAnimation()
                activity.vb.tabRadian.visibility = View.GONE
            }

            activity.showFragment(tab.position)
        }
    }


    /**
     * Acts only while resumed, or when nothing has been shown yet. Other calls are ignored.
     */
    fun showFragment(index: Int) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED || currentFragment == null) {
            // Choosing the index that is already shown does nothing.
            if (currentFragment != null && currentIndex == index) return
            // An index outside tabFragments is ignored instead of throwing.
            val fragment = tabFragments.getOrNull(index) ?: return
            // Fragments are reused across switches: one already added is shown again, and any
            // other is added to the container first.
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().run {
                    setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    show(fragment)
                    commit()
                }
            } else {
                supportFragmentManager.beginTransaction().run {
                    add(R.id.home_container, fragment)
                    setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    show(fragment)
                    commit()
                }
            }
            // The previous fragment is limited to STARTED and hidden, so only the visible fragment
            // stays resumed.
            currentFragment?.let { fragment ->
                supportFragmentManager.beginTransaction().run {
                    setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    hide(fragment)
                    commit()
                }
            }
            currentFragment = fragment
            currentIndex = index
            // A fragment that is not a StyleProvider falls back to UiStyle.DEFAULT.
            val fragmentStyle = (fragment as? StyleProvider)?.style() ?: UiStyle.DEFAULT
            if (fragmentStyle != uiStyle) {
                fragmentStyle.applyTo(this)
                uiStyle = fragmentStyle
            }
        }
    }

    override fun onDestroy() {
        MobclickAgent.onKillProcess(this)
        super.onDestroy()
    }

    /**
     * Declaration order sets the tab order and the positions used by showFragment.
     */
    enum class Tabs(
        val title: String,
        val imgSrc: Int,
    ) {
        ASSISTANT(
            "助手",
            R.drawable.selector_tab_assistant
        ) {
            override fun createFragment(): Fragment {
                return AssistantListFragment()
            }
        },
        WRITER(
            "创作",
            R.drawable.selector_tab_writer
        ) {
            override fun createFragment(): Fragment {
                return WriterListFragment()
            }
        },
        AI(
            "全能",
            R.drawable.tab_ai_disable
        ) {
            override fun createFragment(): Fragment {
                return ChatActivity()
            }
        },
        HOME(
            "发现",
            R.drawable.selector_tab_main
        ) {
            override fun createFragment(): Fragment {
                return DiscoverFragment()
            }
        },
        SETTING(
            "我的",
            R.drawable.selector_tab_setting
        ) {
            override fun createFragment(): Fragment {
                return SettingFragment()
            }
        };

        /**
         * initView calls this once per tab, and each implementation returns a new instance.
         */
        abstract fun createFragment(): Fragment
    }

    companion object {
        const val FIRST_TAB = 0
    }
}
