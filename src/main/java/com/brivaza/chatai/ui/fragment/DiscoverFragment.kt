/*
 * Builds the 发现 tab as a ViewPager2 with one PromptListFragment per category, titled through a
 * TabLayout, plus the prompt list's view model and observers. The position in DISCOVER_LIST is
 * both the page index and the tab index. Each page learns its file only from the KEY_PROMPT_FILE
 * argument.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.NavigationHelper
import com.brivaza.chatai.databinding.FragmentDiscoverBinding
import com.brivaza.chatai.model.PromptData
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.vms.LoadStateViewModel
import com.brivaza.common.ai.R
import com.google.android.material.tabs.TabLayoutMediator

/** A discover category: its tab title and its prompt file, assets/prompt/[fileName]. */
class DiscoverCategory(val title: String, val fileName: String)

/**
 * This order is the tab order; adding an entry adds both a page and a tab.
 */
val DISCOVER_LIST = listOf(
    DiscoverCategory("职场", "work.json"),
    DiscoverCategory("学习", "study.json"),
    DiscoverCategory("生活", "life.json"),
    DiscoverCategory("创意", "creative.json")
)

/** The 发现 tab: a page of prompts ([PromptListFragment]) for each category of [DISCOVER_LIST]. */
class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {
    override fun initView() {
        vb.layoutHeadTitle.tvTitle.text = "发现"
        // With invites off, the button is hidden rather than given a listener.
        if (AppConfig.isInviteEnabled(requireContext())) {
            vb.layoutHeadTitle.ivInviteOther.setOnClickListener { NavigationHelper.navigate(this, R.id.action_tabFragment_to_inviteFragment) }
        } else vb.layoutHeadTitle.ivInviteOther.visibility = View.GONE
        vb.containerBuyVipTips.root.setOnClickListener { BuyVipActivity.start(requireActivity(), "DiscoverFragment_vip提示条") }
        // The adapter is set before TabLayoutMediator.attach, which needs the pager to already
        // have one.
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = DISCOVER_LIST.size

            // The file name goes in arguments, which survive when the adapter recreates a page
            // fragment.
            override fun createFragment(position: Int) =
                PromptListFragment().apply { arguments = bundleOf("KEY_PROMPT_FILE" to DISCOVER_LIST[position].fileName) }
        }
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, i -> tab.text = DISCOVER_LIST[i].title }.attach()
    }
}

/** A category's prompts; [loading] turns true when a load is done ([resetState] starts one). */
class PromptVm : LoadStateViewModel() {
    val promptList = MutableLiveData<List<PromptData>>()
}

/** The progress bar while the prompts load. */
class PromptListObserver(private val fragment: PromptListFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The bar shows while the state is false, that is, from resetState until setLoading(true).
        fragment.vb.progressBar.isVisible = !value
    }
}

/** Hands each list to [adapter] ([n]: which list, as the callers number them). */
class ListSubmit<T>(private val adapter: ListAdapter<T>, private val n: Int) : Observer<List<T>> {
    /**
     * Each new list replaces the adapter's whole content.
     */
    override fun onChanged(value: List<T>) = adapter.submitList(value)
}
