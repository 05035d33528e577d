/*
 * Result of completing a task: the award and refreshed user info.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

@Keep
class TaskDoneResp(
    val award: TaskRewardData,
    val userInfo: UserInfo
)
