/*
 * Server-calibrated clock. autoSync sends a HEAD request on a background thread and, when the
 * reply has a Date header, stores that date minus elapsedRealtime. currentMillis adds this offset
 * to elapsedRealtime, which is not affected by changes to the wall clock; before a sync it returns
 * the device time.
 */
package com.brivaza.base.utils

import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Clock calibrated against the server: once synced, now = elapsedRealtime + [offset].
 */
object Time {
    @Volatile
    var isSynced = false
        private set

    @Volatile
    var offset = 0L
        private set

    /** elapsedRealtime of the last sync attempt. */
    @Volatile
    var lastSyncTime = 0L
        private set

    /** Server whose HTTP Date header [autoSync] reads; set by the network layer, null: no sync. */
    var syncUrl: String? = null

    fun currentMillis(): Long = if (isSynced) SystemClock.elapsedRealtime() + offset else System.currentTimeMillis()

    fun autoSync() {
        // The attempt time is recorded before the URL check, so it is set even when no request is
        // made.
        lastSyncTime = SystemClock.elapsedRealtime()
        val url = syncUrl ?: return
        thread {
            safe {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                val date = connection.date
                connection.disconnect()
                if (date > 0) {
                    // The HTTP Date header has whole-second precision, so the offset can be off by
                    // up to a second. A reply without a date keeps the previous offset and sync
                    // state.
                    offset = date - SystemClock.elapsedRealtime()
                    isSynced = true
                }
            }
        }
    }
}

/**
 * Duration units, declared smallest first (callers compare them with >=).
 */
enum class TimeUnit(private val ms: Long) {
    SECOND(1000L), MINUTE(60_000L), HOUR(3_600_000L), DAY(86_400_000L);

    fun toMs(): Long = ms

    fun toMs(n: Int): Long = ms * n
}
