/*
 * Builds the home screen: it pads the toolbar below the status bar, wires the header and tip
 * buttons to ClickAction and the user data to MainUserObserver, and fills two two-column grids
 * (writer items and assistant items) from the writerList and assistantList of MyModuleVM through
 * ListSubmit. Tapping a writer item opens WriterActivity with that item. Tapping an assistant item
 * opens ChatActivity inside FragmentContainerActivity, with the item serialized to JSON. initView
 * only wires the observers; the lists are loaded by viewModel.load() on every onResume, so the
 * grids refresh each time the screen comes back.
 */
package com.brivaza.chatai.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.StatusBarUtils
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.databinding.FragmentMainBinding
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.module.FeatureFlags
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.activity.ChatActivity
import com.brivaza.chatai.ui.activity.WriterActivity
import com.brivaza.chatai.ui.adapter.AssistantFunctionalGridBinder
import com.brivaza.chatai.ui.adapter.WriterFunctionalBinder
import com.brivaza.chatai.ui.widget.AssistantInviteHelper

class MainFragment : BaseFragment<FragmentMainBinding>() {

    val viewModel: MyModuleVM by viewModels()

    override fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The top padding is 5dp plus the status bar height, so the toolbar content sits below the
        // status bar. For example, if dp2px(5) gives 15 and the status bar is 72px, the top
        // padding is 87px.
        vb.toolbar.setPadding(0, dp2px(5) + statusBarHeight, 0, 0)
        vb.layoutHeadTitle.tvTitle.text = "首页"
        // The number selects which action the shared listener performs
        vb.layoutHeadTitle.ivBack.setOnClickListener(ClickAction(this, 0))
        vb.containerBuyVipTips.root.setOnClickListener(ClickAction(this, 4))
        // The number picks which handler MainUserObserver runs, so the two user observers react
        // separately to the same change.
        UserManager.userInfo.observe(viewLifecycleOwner, MainUserObserver(this, 2))
        UserManager.vipLiveData.observe(viewLifecycleOwner, MainUserObserver(this, 0))
        UserManager.userInfo.observe(viewLifecycleOwner, MainUserObserver(this, 1))
        // The invite icon is bound to the view lifecycle and made clickable only when AppConfig
        // enables invites; otherwise it is removed from the layout.
        if (AppConfig.isInviteEnabled(requireContext())) {
            AssistantInviteHelper.bind(
                viewLifecycleOwner.lifecycle,
                vb.layoutHeadTitle.ivInviteOther,
                true
            )
            vb.layoutHeadTitle.ivInviteOther.setOnClickListener(ClickAction(this, 1))
        } else {
            vb.layoutHeadTitle.ivInviteOther.visibility = View.GONE
        }
        val writerAdapter = ListAdapter(binder = WriterFunctionalBinder())
        vb.rvWriter.let {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = writerAdapter
            // Two decorations with the same 10dp spacing are added, one for each orientation
            // value, so the grid gets gaps from both.
            it.addItemDecoration(SpacingItemDecoration(spacing = dp2px(10), orientation = 1))
            it.addItemDecoration(SpacingItemDecoration(spacing = dp2px(10), orientation = 0))
        }
        writerAdapter.onItemClick = { _, _, data ->
            WriterActivity.start(requireActivity(), data)
        }
        val assistantAdapter = ListAdapter<AssistantTextModel>(binder = AssistantFunctionalGridBinder())
        vb.rvAssistant.let {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.addItemDecoration(SpacingItemDecoration(spacing = dp2px(10), orientation = 1))
            it.addItemDecoration(SpacingItemDecoration(spacing = dp2px(10), orientation = 0))
            it.adapter = assistantAdapter
        }
        assistantAdapter.onItemClick = { _, _, data ->
            FragmentContainerActivity.start(
                requireContext(),
                ChatActivity::class.java,
                bundle = Bundle().also {
                    // The whole model travels as a JSON string under "KEY_FUNCATIONAL".
                    // useCacheIfExists = false is passed with each start, so every tap builds the
                    // chat screen from this bundle.
                    it.putString("KEY_FUNCATIONAL", data.toJson())
                },
                useCacheIfExists = false
            )
        }
        vb.tvEditAssistant.setOnClickListener(ClickAction(this, 2))
        vb.tvEditWriter.setOnClickListener(ClickAction(this, 3))
        viewModel.writerList.observe(viewLifecycleOwner, ListSubmit(writerAdapter, 2))
        viewModel.assistantList.observe(viewLifecycleOwner, ListSubmit(assistantAdapter, 3))
        // The assistant section is hidden after its adapter and observer are already wired, so it
        // still receives data but is not shown.
        if (FeatureFlags.isHideAssistant()) {
            vb.containerAssistant.visibility = View.GONE
        }
    }

    fun openBuyVip(source: String) {
        // The source is prefixed so BuyVipActivity can tell that this screen opened it; for
        // example, "banner" becomes "MainFragment_banner".
        val secondSource = "MainFragment_$source"
        BuyVipActivity.start(requireActivity(), secondSource)
    }

    override fun onResume() {
        super.onResume()
        // load runs on every resume rather than once in initView, so both lists are fetched again
        // whenever the user returns to this screen.
        viewModel.load()
    }

}
