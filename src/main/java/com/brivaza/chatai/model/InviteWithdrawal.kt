/*
 * A plain record of an invite withdrawal's status, value and time, with no behavior.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
class InviteWithdrawal(
    val status: String,
    val value: Float,
    val time: String,
)
