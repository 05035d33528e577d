/*
 * A string key-value pair; the companion constants name the known keys.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming this class.
 */
@Keep
class UserProperty(val key: String, val value: String) {

    companion object {

        const val amount_profit = "amount_profit"

        const val amount_profit_disabled = "amount_profit_disabled"

        const val amount_withdraw = "amount_withdraw"

        const val amount_withdraw_disabled = "amount_withdraw_disabled"

        const val invited_count = "invited_count"

    }

}
