/*
 * Looks up the platform's status bar height dimension by name and returns its pixel size, or 0
 * when the lookup finds no id.
 */
package com.brivaza.base.utils

import android.content.Context

object StatusBarUtils {
    /** The system status bar's height in px (0 if the system names none). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
