/*
 * Fills one cash-out bill row with its apply time, update time, status, review remark and amount
 * in yuan.
 */
package com.brivaza.chatai.ui.fragment

import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemCashOutBillBinding
import com.brivaza.chatai.model.CashOutBill

class CashOutBillBinder : VBBinder<ItemCashOutBillBinding, Any>() {

    override fun bindItem(holder: BindingHolder<ItemCashOutBillBinding>, data: Any, position: Int) {
        // The cast throws ClassCastException for any other item type.
        val bean = data as CashOutBill
        val binding = holder.binding
        binding.tvApplyTime.text = "申请时间： ${bean.createTime}"
        // The update time and remark go through the bill's safe helpers, while the create time and
        // amount are shown as they are.
        binding.tvUpdateTime.text = "更新时间： ${bean.safeUpdateTime()}"
        binding.tvStatus.text = bean.statusStr()
        binding.tvRemark.text = "审核意见：${bean.safeRemark()}"
        binding.tvAmount.text = "${bean.amount} 元"
    }

}
