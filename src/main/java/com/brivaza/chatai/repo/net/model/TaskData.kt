/*
 * Server task with a completion quota and a cooldown between completions. isFinish,
 * nextCounterTime and isReady derive the state from the done count, the last completion time and
 * the interval. actionText turns that state into the button label or a countdown. loading is
 * transient UI state that is never serialised.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

import com.brivaza.base.utils.Time
import com.brivaza.base.utils.TimeFormat

@Keep
class TaskData(
    val id: Long,
    val info: String,
    val name: String,
    val period: Int,
    val code: String,
    val eventDoneTimes: Int,
    val eventCount: Int,
    val lastDoneTs: Long?,
    val eventInterval: Int,
    val awardType: Int,
    val awardValue: Int,
    val createTs: Long,
    val expireTs: Long
) {
    companion object {
        const val REPEAT_NONE = 0
        const val REPEAT_DAY = 1
        const val CODE_AD_GET_TIMES = "obtain_time_by_ad"
        const val CODE_COMMENT = "comment"
        const val CODE_VIP = "CODE_VIP"
    }

    @Transient
    var loading = false


    fun isReady(): Boolean {
        return !isFinish() && nextCounterTime() == 0L
    }


    /**
     * Returns milliseconds left in the cooldown, or 0 when none applies.
     */
    fun nextCounterTime(): Long {
        if (isFinish()) {
            return 0L
        }
        if (lastDoneTs == null || eventDoneTimes == 0) {
            return 0L
        }
        // eventInterval is in seconds: with 60 and a completion 20000 ms ago, 60000 - 20000 =
        // 40000 ms remain.
        val nextTime = eventInterval * 1000 - (Time.currentMillis() - lastDoneTs)
        if (nextTime <= 0) {
            return 0L
        }
        return nextTime
    }


    fun isCommentTask(): Boolean {
        return code == CODE_COMMENT
    }

    fun isFinish(): Boolean {
        return eventDoneTimes >= eventCount
    }


    /**
     * Finished beats ready; a task that is neither shows the remaining cooldown as a countdown.
     */
    fun actionText(): String {
        return if (isFinish()) {
            "任务已完成"
        } else {
            if (isReady()) {
                when (code) {
                    CODE_COMMENT -> "去评论"
                    CODE_VIP -> "去开通"
                    else -> "去获取"
                }
            } else {
                TimeFormat.formatCountdown(nextCounterTime())
            }
        }
    }

}
