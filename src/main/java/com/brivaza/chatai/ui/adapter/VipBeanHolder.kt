/*
 * Renders VIP packages in a list: VipItem pairs a package with its selected flag, and
 * VipBeanHolder binds the name and price into a selected or unselected row layout, reporting each
 * tap by position to a VipSelectListener.
 */
package com.brivaza.chatai.ui.adapter

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.chatai.databinding.ItemVipPackageSelectedBinding
import com.brivaza.chatai.databinding.ItemVipPackageUnselectedBinding
import com.brivaza.chatai.repo.net.model.GoodsBean

/** A VIP package in the list and whether it is the chosen one. */
class VipItem<T>(val data: T, val selected: Boolean)

/** Where a VIP package row reports a tap (its position). */
fun interface VipSelectListener {
    fun onSelect(position: Int)
}

/** Row of a VIP package: name and price; a tap goes to [selectListener]. */
class VipBeanHolder<T : GoodsBean> private constructor(
    private val selectListener: VipSelectListener, binding: ViewBinding, private val name: TextView, private val price: TextView
) : ItemViewHolder<VipItem<T>>(binding.root) {
    /**
     * The two constructors differ only in layout; bind never reads selected, so the layout alone
     * shows the choice.
     */
    constructor(selectListener: VipSelectListener, binding: ItemVipPackageSelectedBinding) : this(selectListener, binding, binding.tvName, binding.tvPrice)
    constructor(selectListener: VipSelectListener, binding: ItemVipPackageUnselectedBinding) : this(selectListener, binding, binding.tvName, binding.tvPrice)

    override fun onBindViewHolder(adapter: ListAdapter<out VipItem<T>>, data: VipItem<T>, position: Int) {
        name.text = data.data.name
        // The price is shown as given after a ¥ sign, so 30 shows ¥30.
        price.text = "¥${data.data.price}"
        // bindingAdapterPosition is read at tap time, so a moved row reports its current position,
        // and a row no longer in the adapter reports NO_POSITION (-1).
        itemView.setOnClickListener { selectListener.onSelect(bindingAdapterPosition) }
    }
}
