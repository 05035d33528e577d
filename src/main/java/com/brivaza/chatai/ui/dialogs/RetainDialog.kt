/*
 * Fills the offer from one GoodsBean and wires the close, agreement and pay taps. goods must be
 * set before the dialog is shown: initView reads it once and closes the dialog when it is null.
 * The RetainPay built on each tap runs at once or is handed to the ConfirmDialog's positive
 * button.
 */
package com.brivaza.chatai.ui.dialogs

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.chatai.databinding.DialogRetainGoodBinding
import com.brivaza.chatai.repo.net.model.GoodsBean
import com.brivaza.chatai.repo.net.model.UnitType
import com.brivaza.chatai.repo.net.model.buildAgreement
import com.brivaza.chatai.repo.net.model.buildMemberAgreement
import java.util.Locale

/**
 * Offer of [goods] to a user leaving the VIP page: price, saving, price a day. Paying hands the
 * goods to [onGoodsSelected]; unticked, the member agreement is asked for first.
 */
class RetainDialog : BaseDialog<DialogRetainGoodBinding>() {
    var goods: GoodsBean? = null
    var onGoodsSelected: ((GoodsBean) -> Unit)? = null

    override fun initView(view: View) = with(binding) {
        val goods = goods ?: return dismissDialog()
        val ctx = requireContext()
        val price = goods.price.toDouble()
        tvPackageName.text = goods.name
        tvPrice.text = "¥${goods.price}"
        // No original price leaves the saving empty. For example, an original price of 98 against
        // a price of 68 shows 立省30.00元.
        tvPriceDown.text = goods.originPrice?.let { "立省%.2f元".format(Locale.US, it.toDouble() - price) }
        // Days covered are the unit's days times count, so a 30-day unit bought twice gives 60. An
        // unknown unit gives 0, which hides the daily price row.
        val days = (UnitType.fromValue(goods.unit)?.days ?: 0) * goods.count
        (tvDailyPriceLeft.parent as View).isVisible = days > 0
        // Locale.US keeps the decimal separator a dot, so the split always gives two parts. For
        // example, 68 over 30 days formats as 2.27 and is shown as 2 and .27.
        if (days > 0) "%.2f".format(Locale.US, price / days).split('.').let {
            tvDailyPriceLeft.text = it[0]
            tvDailyPriceRight.text = ".${it[1]}"
        }
        tvUserRead.text = goods.buildAgreement(ctx, "我已阅读并同意")
        tvUserRead.movementMethod = LinkMovementMethod.getInstance()
        imgUserRead.setOnClickListener { it.isSelected = !it.isSelected }
        btnClose.setOnClickListener(CloseClickListener(this@RetainDialog))
        imgPay.setOnClickListener {
            val pay = RetainPay(this@RetainDialog, goods)
            // The tick is the image's selected state, toggled by its own click listener.
            if (imgUserRead.isSelected) return@setOnClickListener pay()
            ConfirmDialog().apply {
                message = goods.buildMemberAgreement(ctx)
                setNegative("取消")
                setPositive("同意并支付", onClick = RetainCallBeforeAgree(this@RetainDialog, pay))
            }.show(parentFragmentManager, "retain_agree")
        }
    }
}
