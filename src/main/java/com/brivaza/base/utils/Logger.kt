/*
 * Debug logging: Logger writes under its own tag only when enabled, while log always writes under
 * one fixed tag.
 */
package com.brivaza.base.utils

import android.util.Log

/** A tagged debug log that writes only when [enabled]. */
class Logger(val tag: String, val enabled: Boolean) {
    fun debug(msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    companion object {
        fun create(tag: String, enabled: Boolean) = Logger(tag, enabled)
    }
}

fun log(msg: String) {
    Log.d("ChatAi", msg)
}
