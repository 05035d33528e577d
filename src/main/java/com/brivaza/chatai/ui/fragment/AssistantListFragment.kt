/*
 * Shows assistants in a two-column grid grouped under title rows, and opens a chat or painting
 * screen when an entry is tapped. initView sets the toolbar padding, collapsing title, invite
 * button and title texts. It then wires the adapter, grid layout and observers, and starts the
 * first load. AssistantListVm builds the list in a coroutine and publishes it through listData,
 * which the fragment observes with ListObserver. TitleSpanLookup reads view types from the same
 * binder the adapter uses, so title rows fill a whole grid row.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.StatusBarUtils
import com.brivaza.base.utils.dp2px
import com.brivaza.chatai.App
import com.brivaza.chatai.model.AssistantWrapperType
import com.brivaza.chatai.module.AiModuleFactory
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.activity.ChatActivity
import com.brivaza.chatai.ui.activity.PaintActivity
import com.brivaza.chatai.databinding.FragmentAssistantListBinding
import com.brivaza.chatai.ui.widget.AssistantInviteHelper
import com.brivaza.common.ai.R
import kotlinx.coroutines.launch

class AssistantListFragment : BaseFragment<FragmentAssistantListBinding>() {
    
    companion object {
        /**
         * Index passed to the invite button's ClickListener; the help, refresh and buy-VIP
         * listeners use the literal indices 1, 2 and 3.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<AssistantListVm>()

    override fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // Top padding is the status bar height plus 5dp, so the toolbar content sits below the
        // status bar.
        vb.toolbar.setPadding(0, statusBarHeight + dp2px(5), 0, 0)
        vb.appBarLayout.addOnOffsetChangedListener(CollapsingTitleListener(this))

        // The invite button is bound and clickable only when invites are enabled; otherwise GONE
        // hides it and it takes no layout space.
        if (AppConfig.isInviteEnabled(requireContext())) {
            val button = vb.containerTitle.ivInviteOther
            AssistantInviteHelper.bind(viewLifecycleOwner.lifecycle, button, true)
            button.setOnClickListener(ClickListener(this, DEFAULT_INDEX))
        } else {
            vb.containerTitle.ivInviteOther.visibility = View.GONE
        }
        // Two AssistantUserObservers are registered on userInfo, with indices 0 and 1; this one is
        // added before the list is set up.
        UserManager.userInfo.observe(viewLifecycleOwner, AssistantUserObserver(this, 0))

        vb.icLogo.setImageResource(R.drawable.ic_assistant)
        vb.containerTitle.tvTitle.text = "私人助理"
        vb.tvParallaxTitle.text = "私人助理"
        vb.tvParallaxInfo.text = "贴心助理，温暖陪伴你~"
        vb.containerTitle.ivHelp.setOnClickListener(ClickListener(this, 1))

        val binder = AssistantWrapperListBinder()
        val adapter = ListAdapter(binder)
        // Each row has two spans, and TitleSpanLookup gives title rows both of them.
        val manager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = TitleSpanLookup(adapter)
        }

        vb.rvList.apply {
            // Two decorations use the same 10dp spacing and differ only in their second argument,
            // 1 and 0.
            addItemDecoration(SpacingItemDecoration(dp2px(10), 1))
            addItemDecoration(SpacingItemDecoration(dp2px(10), 0))
            layoutManager = manager
            this.adapter = adapter
        }
        vb.tvRefresh.setOnClickListener(ClickListener(this, 2))
        // The observer is tied to the view lifecycle, so list updates stop reaching the adapter
        // once the view is destroyed.
        viewModel.listData.observe(viewLifecycleOwner, ListObserver(this, adapter))

        // The casts rely on TEXT items being TextWrapper and PAINTER items being PainterWrapper,
        // which matches how AssistantListVm builds the list; title rows and other types do nothing
        // on click.
        adapter.onItemClick = { _, _, model ->
            when (model.type) {
                AssistantWrapperType.TEXT -> {
                    ChatActivity.start(requireActivity(), (model as TextWrapper).model)
                }
                AssistantWrapperType.PAINTER -> {
                    val data = (model as PainterWrapper).model
                    PaintActivity.openActivity(requireActivity(), data)
                }
                else -> {}
            }
        }
        // With false, the load skips AiModuleFactory.init and builds the list straight from the
        // factory.
        viewModel.load(false)

        vb.containerBuyVipTips.root.setOnClickListener(ClickListener(this, 3))
        UserManager.userInfo.observe(viewLifecycleOwner, AssistantUserObserver(this, 1))
    }

    /**
     * On the 2-column grid, a title row spans both columns and every other row spans one.
     */
    class TitleSpanLookup(val adapter: ListAdapter<AssistantWrapper<*>>) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The view type comes from the adapter's binder, so this lookup and the adapter agree on
         * which rows are titles; 2 equals the grid's span count.
         */
        override fun getSpanSize(position: Int): Int {
            val type = adapter.binder.getItemViewType(adapter, position)
            if (type == AssistantWrapperType.TILE.ordinal) {
                return 2
            }
            return 1
        }
    }

    /**
     * The position becomes a suffix of the source tag; for example "top" gives
     * "AssistantListFragment_top".
     */
    fun openBuyVipPage(position: String) {
        BuyVipActivity.start(requireActivity(), "AssistantListFragment_$position")
    }
}

class AssistantListVm : ViewModel() {

    val listData = MutableLiveData<List<AssistantWrapper<*>>>()

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. With both
     * groups present, the result is the AI画家 title, the painters, the AI助手 title, then the text
     * assistants.
     */
    fun load(forceRefresh: Boolean) {
        viewModelScope.launch {
            if (forceRefresh) {
                AiModuleFactory.init(false)
            }
            val textAssistants = AiModuleFactory.getAssistants()
                .filter { it.id != "AI_ASSISTANT" }
            val list = ArrayList<AssistantWrapper<*>>()
            list.addAll(textAssistants.map { TextWrapper(it) })
            // The title goes in at index 0 after the text items are added, so it heads them.
            list.add(0, TitleWrapper("AI助手"))
            val paintAssistants = AiModuleFactory.getPainters()
            // Painters are listed before the text assistants
            if (AppConfig.isPaintEnabled(App.instance) && paintAssistants.isNotEmpty()) {
                // Painters are inserted at index 0 and then their title at 0, which pushes the
                // text section down. If painting is disabled or there are no painters, no painter
                // title is added.
                list.addAll(0, paintAssistants.map { PainterWrapper(it) })
                list.add(0, TitleWrapper("AI画家"))
            }
            // Setting value directly needs the main thread, which viewModelScope's default main
            // dispatcher provides.
            listData.value = list
        }
    }
}
