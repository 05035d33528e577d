/*
 * Turns a reward amount into display text: CHAT_TIMES as a number of uses, VIP_DURATION as a
 * minutes value split into days, hours and minutes.
 */
package com.brivaza.chatai.model

import com.brivaza.base.utils.TimeUnit

enum class RewardType(val type: Int) {
    CHAT_TIMES(2) {
        override fun format(value: Int): String {
            //value: times
            return "$value" + "次使用次数"
        }
    },
    VIP_DURATION(1) {
        override fun format(value: Int): String {
            //value: min
            var duration = java.util.concurrent.TimeUnit.MINUTES.toMillis(value.toLong())
            val builder = StringBuilder()
            // The test is strict, so a duration equal to DAY.toMs() gets no day part and is
            // handled by the hour step.
            if (duration > TimeUnit.DAY.toMs()) {
                val days = (duration / TimeUnit.DAY.toMs()).toInt()
                duration -= TimeUnit.DAY.toMs(days)
                builder.append("${days}天")
            }
            // Each TimeUnit.MINUTE >= unit check decides whether formatting ends after that unit.
            if (TimeUnit.MINUTE >= TimeUnit.DAY) {
                return "VIP时长：" + builder.toString()
            }
            // Hours and minutes are taken from what remains after earlier units are subtracted. A
            // zero count is skipped, so 30 minutes prints only minutes, and 0 prints the prefix
            // alone.
            val hours = (duration / TimeUnit.HOUR.toMs()).toInt()
            duration -= TimeUnit.HOUR.toMs(hours)
            if (hours > 0) {
                builder.append("${hours}小时")
            }
            if (TimeUnit.MINUTE >= TimeUnit.HOUR) {
                return "VIP时长：" + builder.toString()
            }
            val minutes = (duration / TimeUnit.MINUTE.toMs()).toInt()
            duration -= TimeUnit.MINUTE.toMs(minutes)
            if (minutes > 0) {
                builder.append("${minutes}分")
            }
            if (TimeUnit.MINUTE >= TimeUnit.MINUTE) {
                return "VIP时长：" + builder.toString()
            }
            val seconds = (duration / TimeUnit.SECOND.toMs()).toInt()
            duration -= TimeUnit.SECOND.toMs(seconds)
            builder.append("${seconds}秒")
            if (TimeUnit.MINUTE >= TimeUnit.SECOND) {
                return "VIP时长：" + builder.toString()
            }
            if (duration > 0) {
                builder.append("${duration}毫秒")
            }
            return "VIP时长：" + builder.toString()
        }
    };

    abstract fun format(value: Int): String

    companion object
}
