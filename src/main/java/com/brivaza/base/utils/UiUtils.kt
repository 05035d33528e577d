/*
 * Screen size in pixels and a helper that adds one string argument to a fragment. With real false,
 * height reads the app's display metrics; with real true, it fills fresh metrics from the default
 * display's real size.
 */
package com.brivaza.base.utils

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.Fragment

object ScreenUtils {
    fun width(context: Context) = context.resources.displayMetrics.widthPixels

    /** [real]: the whole screen, system bars included. */
    fun height(context: Context, real: Boolean): Int = if (!real) context.resources.displayMetrics.heightPixels
    else DisplayMetrics().also { (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(it) }.heightPixels
}

fun Fragment.putArg(key: String, value: String) {
    // Adds to any existing arguments bundle so earlier keys survive; a new Bundle is made only
    // when none is set.
    arguments = (arguments ?: Bundle()).apply { putString(key, value) }
}
