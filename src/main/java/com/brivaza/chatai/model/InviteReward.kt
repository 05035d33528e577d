/*
 * Holds one invite reward entry: a title, a numeric value and a time string.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
class InviteReward(
    val title: String,
    val value: Float,
    val time: String
)
