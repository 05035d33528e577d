package com.brivaza.base.utils

import android.content.Context

object ScreenUtils {
    /** Screen width in px. */
    fun width(context: Context) = context.resources.displayMetrics.widthPixels
}
