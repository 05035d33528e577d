// Stand-in for the billing services (WeChat Pay and Alipay, with the order server behind them),
// which are not rebuilt here: every payment answers unpaid. Nothing in the app sets [paid]; only a
// test's own call does. It makes no one VIP: that stays the server's answer.
package com.brivaza.chatai.sso

import android.app.Activity
import com.brivaza.chatai.repo.net.model.GoodsBean

object Billing {
    /** Test switch: what the payment services answer. */
    @Volatile
    var paid = false

    /** Pays for [goods] through [channel]: true when the payment went through. */
    suspend fun pay(activity: Activity, goods: GoodsBean, channel: PayChannel): Boolean = paid
}
