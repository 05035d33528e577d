/*
 * Holds the assistant list's row types and view holders, plus the listeners and observers the
 * assistant tab wires to its views. Rows are wrapped by kind in AssistantWrapper so one adapter
 * can bind text assistants, painters and titles, and each holder casts the row to the wrapper it
 * expects. The click and user listeners pick their action by an index fixed when they are built.
 * CollapsingTitleListener is shared with the writer tab.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.utils.NavigationHelper
import com.brivaza.chatai.constant.UrlConst
import com.brivaza.chatai.databinding.ItemAssistantGridBinding
import com.brivaza.chatai.databinding.ItemWriterListTitleBinding
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.AssistantWrapperType
import com.brivaza.chatai.repo.net.model.UserInfo
import com.brivaza.chatai.ui.adapter.AssistantFunctionalGridBinder
import com.brivaza.common.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

/** A row of the assistant list: a text assistant, a painter or a section title; [type] is its view type. */
sealed class AssistantWrapper<T>(val type: AssistantWrapperType, val model: T)

class TextWrapper(model: AssistantTextModel) : AssistantWrapper<AssistantTextModel>(AssistantWrapperType.TEXT, model)

class PainterWrapper(model: AssistantPaintModel) : AssistantWrapper<AssistantPaintModel>(AssistantWrapperType.PAINTER, model)

class TitleWrapper(val title: String) : AssistantWrapper<String>(AssistantWrapperType.TILE, title)

/** A text assistant's cell. */
class TextViewHolder(private val binding: ItemAssistantGridBinding, root: View) : ItemViewHolder<AssistantWrapper<*>>(root) {
    /**
     * The row must be a TextWrapper; any other wrapper makes the cast throw.
     */
    override fun onBindViewHolder(adapter: ListAdapter<out AssistantWrapper<*>>, data: AssistantWrapper<*>, position: Int) =
        AssistantFunctionalGridBinder.bindItem(binding, (data as TextWrapper).model)
}

/** A painter's cell. */
class PainterViewHolder(private val binding: ItemAssistantGridBinding, root: View) : ItemViewHolder<AssistantWrapper<*>>(root) {
    override fun onBindViewHolder(adapter: ListAdapter<out AssistantWrapper<*>>, data: AssistantWrapper<*>, position: Int) {
        val model = (data as PainterWrapper).model
        binding.tvTitle.text = model.title
        binding.tvDesc.text = model.desc
        // Glide ties the load to the image view, so a recycled cell's earlier icon request is
        // replaced by this one.
        Glide.with(binding.ivIcon).load(model.getIconUrl()).into(binding.ivIcon)
    }
}

/** A section title row, of the assistant list ([TitleWrapper]) or the writer list ([TitleItem]). */
class TitleViewHolder(private val binding: ItemWriterListTitleBinding, n: Int) : ItemViewHolder<Any?>(binding.root) {
    override fun onBindViewHolder(adapter: ListAdapter<out Any?>, data: Any?, position: Int) {
        // A TitleWrapper gives its title; anything else is cast to TitleItem, so a row of any
        // other type throws.
        binding.tvTitle.text = (data as? TitleWrapper)?.title ?: (data as TitleItem).title
    }
}

/** The assistant tab's taps, by [index]: 0 invite, 1 help (the FAQ), 2 refresh, 3 the VIP tips bar. */
class ClickListener(private val fragment: AssistantListFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // An index outside 0 to 3 does nothing.
        when (index) {
            0 -> NavigationHelper.navigate(fragment, R.id.action_tabFragment_to_inviteFragment)
            1 -> WebViewActivity.openUrl(v.context, UrlConst.faq(v.context))
            2 -> fragment.viewModel.load(true)
            3 -> fragment.openBuyVipPage("vip提示条")
        }
    }
}

/** The user on the assistant tab, by [index]: 0 the VIP mark in the title bar, 1 the VIP tips bar (non-VIP users). */
class AssistantUserObserver(private val fragment: AssistantListFragment, private val index: Int) : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        // A null user counts as not VIP: the mark hides and the tips bar shows.
        val vip = value?.vip == true
        if (index == 0) fragment.vb.containerTitle.ivVip.isVisible = vip else fragment.vb.containerBuyVipTips.root.isVisible = !vip
    }
}

/** Puts the rows in; with titles only (no assistant loaded) the refresh button shows. */
class ListObserver(private val fragment: AssistantListFragment, private val adapter: ListAdapter<AssistantWrapper<*>>) :
    Observer<List<AssistantWrapper<*>>> {
    override fun onChanged(value: List<AssistantWrapper<*>>) {
        adapter.submitList(value)
        // An empty list counts as titles only too, since all is true on no rows. For example, two
        // titles and no assistants shows the refresh button.
        fragment.vb.tvRefresh.isVisible = value.all { it is TitleWrapper }
    }
}

/** The collapsing header of the assistant and writer tabs: the bar's title fades in as the big title scrolls away. */
class CollapsingTitleListener private constructor(private val title: View, private val parallax: View) :
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Each tab hands its own title bar text and parallax title to the private constructor.
     */
    constructor(fragment: AssistantListFragment) : this(fragment.vb.containerTitle.tvTitle, fragment.vb.containerParallaxTitle)
    constructor(fragment: WriterListFragment) : this(fragment.vb.containerTitle.tvTitle, fragment.vb.parallaxTitleContainer)

    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val range = appBar.totalScrollRange
        // The offset runs from 0 when expanded to minus the scroll range when collapsed. For
        // example, an offset of -150 in a range of 300 gives 0.5, with both views half faded. A
        // range of 0 gives 0 instead of dividing by zero.
        val collapsed = if (range == 0) 0f else -offset / range.toFloat()
        title.alpha = collapsed
        parallax.alpha = 1 - collapsed
    }
}
