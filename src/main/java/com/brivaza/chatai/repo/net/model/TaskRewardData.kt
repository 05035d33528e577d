/*
 * Award granted by a task, as a type code and amount.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

@Keep
class TaskRewardData(
    val type: Int,
    val value: Int
)
