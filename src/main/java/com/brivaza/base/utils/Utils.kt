/*
 * Standalone helpers for JSON through one shared Gson, dp and sp conversion from the system
 * display metrics rather than a context's, toasts, permission checks, null-tolerant collection
 * checks and starting activities.
 */
package com.brivaza.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's one Gson. */
val gson: Gson = Gson()

fun Any?.toJson(): String = gson.toJson(this)

class StringListTypeToken : TypeToken<List<String>>()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5
 * = 28.0, so 28 px.
 */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun sp(sp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

/** Short toast; [top] puts it near the top of the screen. */
fun Context.showToast(msg: CharSequence?, top: Boolean = false) {
    // Using the application context means the toast holds no reference to a calling activity.
    val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
    if (top) toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, dp2px(80))
    toast.show()
}

fun String.md5(): String = MD5Utils.md5(this)

/** The block's value, or null when it throws. */
fun <T> safe(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    // Only Exception is caught, so Errors still propagate. A block that returns null looks the
    // same to callers as one that failed.
    e.printStackTrace()
    null
}

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()

fun launchActivity(context: Context, cls: Class<out Activity>) {
    val intent = Intent(context, cls)
    // A non-activity context, such as the application, can start an activity only with the
    // new-task flag.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
