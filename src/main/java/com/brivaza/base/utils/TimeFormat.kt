/*
 * Formats millisecond durations. Countdowns round up to whole seconds and show minutes:seconds;
 * durations round down and leave out leading units that are zero.
 */
package com.brivaza.base.utils

object TimeFormat {
    /** "mm:ss" of what is left, e.g. 65_000 gives "01:05". */
    fun formatCountdown(ms: Long): String {
        // Because of rounding up, 1 ms left still shows "00:01".
        val s = (ms + 999) / 1000
        return "%02d:%02d".format(s / 60, s % 60)
    }

    /** e.g. 3_725_000 gives "1小时2分5秒". */
    fun formatDuration(ms: Long): String {
        val s = ms / 1000
        return (if (s >= 3600) "${s / 3600}小时" else "") + (if (s >= 60) "${s % 3600 / 60}分" else "") + "${s % 60}秒"
    }
}
