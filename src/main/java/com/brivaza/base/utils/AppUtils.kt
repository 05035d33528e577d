/*
 * Small context helpers: the app's label, a theme attribute's colour and a prompt id built from
 * its md5. getAttrColor returns the resolved TypedValue's data, which holds the colour when the
 * attribute resolves to a colour value.
 */
package com.brivaza.base.utils

import android.content.Context
import android.util.TypedValue

object AppUtils {
    /** The app's label, as the launcher shows it. */
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}

/** The colour that the context's theme gives [attrId]. */
fun getAttrColor(attrId: Int, context: Context): Int =
    TypedValue().also { context.theme.resolveAttribute(attrId, it, true) }.data

/** A stable id for [text]; the chat history of a prompt is kept under it. */
fun toId(text: String): String = "prompt_" + text.md5()
