/*
 * Action that passes the chosen goods to the owner's onGoodsSelected callback, then closes that
 * dialog.
 */
package com.brivaza.chatai.ui.dialogs

import com.brivaza.chatai.repo.net.model.GoodsBean

class RetainPay(private val owner: RetainDialog, private val data: GoodsBean) : () -> Unit {

    override fun invoke() {
        owner.onGoodsSelected?.invoke(data)
        owner.dismissDialog()
    }
}
