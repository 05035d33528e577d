package com.brivaza.base.bean

import android.graphics.drawable.Drawable
import java.io.File

/**
 * A parsed APK file: where it is cached and what it installs.
 */
data class ApkInfo(
    val file: File,
    val packageName: String,
    val name: String,
    val icon: Drawable,
    val versionName: String?,
    val versionCode: Long = 0
)
