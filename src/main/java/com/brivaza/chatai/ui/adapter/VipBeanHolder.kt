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
fun interface VipCounter {
    fun onSelect(position: Int)
}

/** Row of a VIP package: name and price; a tap goes to [counter]. */
class VipBeanHolder<T : GoodsBean> private constructor(
    private val counter: VipCounter, binding: ViewBinding, private val name: TextView, private val price: TextView
) : ItemViewHolder<VipItem<T>>(binding.root) {
    constructor(counter: VipCounter, binding: ItemVipPackageSelectedBinding) : this(counter, binding, binding.tvName, binding.tvPrice)
    constructor(counter: VipCounter, binding: ItemVipPackageUnselectedBinding) : this(counter, binding, binding.tvName, binding.tvPrice)

    override fun onBindViewHolder(adapter: ListAdapter<out VipItem<T>>, data: VipItem<T>, position: Int) {
        name.text = data.data.name
        price.text = "¥${data.data.price}"
        itemView.setOnClickListener { counter.onSelect(bindingAdapterPosition) }
    }
}
