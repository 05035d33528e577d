/*
 * Shows writer groups in a two-column grid, with each group title filling a whole row above its
 * module cells, from WriterListVm's groupList. initView sets up the toolbar, the optional invite
 * button and the list, then starts a load. The refresh text forces a fresh load. A login-state
 * result that succeeded with null data offers a VIP guide dialog. Tapping a module cell opens
 * WriterActivity with that module's model.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.NavigationHelper
import com.brivaza.base.utils.StatusBarUtils
import com.brivaza.base.utils.dp2px
import com.brivaza.chatai.databinding.FragmentWriterListBinding
import com.brivaza.chatai.model.WriterDataType
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.activity.WriterActivity
import com.brivaza.chatai.ui.adapter.WriterListBinder
import com.brivaza.chatai.ui.widget.AssistantInviteHelper
import com.brivaza.common.ai.R

class WriterListFragment : BaseFragment<FragmentWriterListBinding>() {
    val viewModel by viewModels<WriterListVm>()

    override fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The top padding is the status bar height plus dp2px(5), so the toolbar content starts
        // below the status bar.
        vb.toolbar.setPadding(0, dp2px(5) + statusBarHeight, 0, 0)
        vb.appBarLayout.addOnOffsetChangedListener(CollapsingTitleListener(this))
        if (AppConfig.isInviteEnabled(requireContext())) {
            AssistantInviteHelper.bind(viewLifecycleOwner.lifecycle, vb.containerTitle.ivInviteOther, true)
            vb.containerTitle.ivInviteOther.setOnClickListener { _ -> NavigationHelper.navigate(this, R.id.action_tabFragment_to_inviteFragment) }
        } else vb.containerTitle.ivInviteOther.visibility = View.GONE
        // Observes with the view's lifecycle, so a recreated view leaves no older observer, and
        // reloads whenever the login state changes. LiveData also replays a current value on
        // subscribe, which can trigger a load here.
        UserManager.loginState.observe(viewLifecycleOwner) { viewModel.load(false) }
        vb.logo.setImageResource(R.drawable.ic_write)
        vb.containerTitle.tvTitle.text = "创作中心"
        vb.parallaxTitle.text = "创作中心"
        vb.parallaxInfo.text = "开启创作之旅，寻找创作零感~"
        vb.containerTitle.ivBack.setOnClickListener { _ -> NavigationHelper.back(this) }
        val adapter = ListAdapter(WriterListBinder())
        vb.list.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            // The lookup reads item types through the adapter, so the adapter has to exist before
            // the layout manager is built.
            spanSizeLookup = TitleSpanSizeLookup(adapter)
        }
        vb.list.adapter = adapter
        vb.list.addItemDecoration(SpacingItemDecoration(dp2px(10), 1))
        vb.list.addItemDecoration(SpacingItemDecoration(dp2px(10), 0))
        vb.refreshText.setOnClickListener { viewModel.load(true) }
        viewModel.groupList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            // The empty layout is hidden once the view model reports loaded or rows arrive.
            if (viewModel.isLoaded || list.isNotEmpty()) vb.emptyLayout.root.visibility = View.GONE
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))
        // Only MODULE items respond to taps, and title rows are ignored. The cast holds only while
        // every MODULE-typed item is a ModuleItem.
        adapter.onItemClick = { _, _, item ->
            if (item.type() == WriterDataType.MODULE) {
                item as ModuleItem
                WriterActivity.start(requireActivity(), item.model)
            }
        }
        // This can run alongside the load started by the login-state observer above. Each call
        // launches its own coroutine in the view model.
        viewModel.load(false)
        vb.vipGuideTips.root.setOnClickListener { openBuyVip("创作中心_vip提示条") }
        // buyVipGuideDialog may return null, in which case nothing is shown. Other login results,
        // including failures, show no dialog here.
        UserManager.loginState.observe(viewLifecycleOwner) { result ->
            if (result.success && result.data == null) buyVipGuideDialog("创作中心_退出弹窗", "继续使用创作中心，畅享海量素材")?.show()
        }
    }

    fun openBuyVip(entry: String) {
        // The entry gets a fixed prefix, so "创作中心_vip提示条" is sent as
        // "WriterListFragment_创作中心_vip提示条".
        BuyVipActivity.start(requireActivity(), "WriterListFragment_$entry")
    }

    // Title rows span the full width of the two-column grid
    class TitleSpanSizeLookup(private val adapter: ListAdapter<ListItem>) : GridLayoutManager.SpanSizeLookup() {
        /**
         * A TITLE row takes both spans and any other row takes one, so modules sit two per row. In
         * a group of three modules, the third sits alone, and the next title starts on a new row.
         */
        override fun getSpanSize(position: Int): Int = if (adapter.binder.getItemViewType(adapter, position) == WriterDataType.TITLE.value) 2 else 1
    }

    companion object {
        const val defaultIndex = 0
    }
}
