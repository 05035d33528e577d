/*
 * Builds VIP package rows whose layout depends on selection. getItemViewType returns 0 for a
 * selected item and 1 otherwise. For example, items with selected false and true get types 1 and
 * 0. Both types build VipBeanHolder with the shared selectListener.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.base.ui.adapter.ItemBinder
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.chatai.databinding.ItemVipPackageSelectedBinding
import com.brivaza.chatai.databinding.ItemVipPackageUnselectedBinding
import com.brivaza.chatai.repo.net.model.GoodsBean

class VipBeanBinder(val selectListener: VipSelectListener) : ItemBinder<VipItem<GoodsBean>> {
	override fun getItemViewType(adapter: ListAdapter<out VipItem<GoodsBean>>, position: Int): Int {
		val item = adapter.items.getOrNull(position)
		// A missing item at the position counts as unselected and gets type 1, so this method
		// never throws.
		return if (item != null && item.selected) 0
		else 1
	}

	override fun onCreateViewHolder(
		adapter: ListAdapter<out VipItem<GoodsBean>>,
		parent: ViewGroup,
		viewType: Int
	): ItemViewHolder<VipItem<GoodsBean>> {
		val inflater = LayoutInflater.from(parent.context)
		// Both types share VipBeanHolder and the selectListener; only the inflated layout differs.
		return if (viewType == 0) {
			VipBeanHolder<GoodsBean>(
				selectListener,
				ItemVipPackageSelectedBinding.inflate(inflater, parent, false)
			)
		} else {
			VipBeanHolder<GoodsBean>(
				selectListener,
				ItemVipPackageUnselectedBinding.inflate(inflater, parent, false)
			)
		}
	}
}
