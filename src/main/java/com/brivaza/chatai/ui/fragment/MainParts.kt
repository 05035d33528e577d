/*
 * Holds the home page's view model and the click and user observers that MainFragment wires up.
 * Each observer chooses its action by an index fixed at construction.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.utils.NavigationHelper
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.module.AiModuleFactory
import com.brivaza.chatai.repo.net.model.UserInfo
import com.brivaza.common.ai.R
import kotlinx.coroutines.launch

/** The home page's lists: my writers and my assistants. */
class MyModuleVM : ViewModel() {
    val writerList = MutableLiveData<List<WriterModel>>()
    val assistantList = MutableLiveData<List<AssistantTextModel>>()

    fun load() {
        // Writers load first, then assistants, in one coroutine on the main thread, so the two
        // lists are posted in that order. Each call of load starts a new coroutine.
        viewModelScope.launch {
            writerList.value = AiModuleFactory.getMyWriter()
            assistantList.value = AiModuleFactory.getMyAssistant()
        }
    }
}

/** The home page's taps, by [index]: 0 back, 1 invite, 2 and 3 the assistant and writer lists to pick from, 4 the VIP tips bar. */
class ClickAction(private val fragment: MainFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // An index outside 0 to 4 does nothing.
        when (index) {
            0 -> NavigationHelper.back(fragment)
            1 -> NavigationHelper.navigate(fragment, R.id.action_tabFragment_to_inviteFragment)
            2 -> FragmentContainerActivity.start(v.context, AssistantListFragment::class.java)
            3 -> FragmentContainerActivity.start(v.context, WriterListFragment::class.java)
            4 -> fragment.openBuyVip("vip提示条")
        }
    }
}

/** The home page's user changes, by [index]: 0 the VIP state (the tips bar for non-VIP users), 1 the VIP mark in the title, 2 the lists reload. */
class MainUserObserver(private val fragment: MainFragment, private val index: Int) : Observer<Any?> {
    /**
     * Typed Any? because the indexes watch different data: 0 a Boolean, 1 a UserInfo, while the
     * others only use the change as a signal.
     */
    override fun onChanged(value: Any?) {
        when (index) {
            // Null counts as not VIP, so the tips bar shows for both false and null.
            0 -> fragment.vb.containerBuyVipTips.root.isVisible = value != true
            1 -> fragment.vb.layoutHeadTitle.ivVip.isVisible = (value as? UserInfo)?.vip == true
            else -> fragment.viewModel.load()
        }
    }
}
