/*
 * Balance and base amount arrive as strings; the getters parse them and return 0.0 for text that
 * is not numeric, such as "abc".
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
class CashOutData(val balance: String, val baseAmount: String) {

    fun getValue(): Double {
        return balance.toDoubleOrNull() ?: 0.0
    }

    fun getBase(): Double {
        return baseAmount.toDoubleOrNull() ?: 0.0
    }
}
