/*
 * Small helpers for the catalogues: a decryption entry point, a content filter switched remotely,
 * and a reader of bundled asset files that reports a missing asset as null.
 */
package com.brivaza.chatai.module

import android.content.Context
import java.io.IOException

/** The catalogues' decryption: no decoder ships, so nothing is decoded and the catalogues stay empty. */
object CryptoUtils {
    fun decrypt(data: ByteArray, key: String): ByteArray? = null
}

/** Store-review filter of the catalogues, a remote switch. */
object ContentFilter {
    fun isEnabled() = AppConfig.isOn("content_filter", false)
}

object AssetUtils {
    /** The bytes of assets/[name], or null when there is none. */
    fun read(context: Context, name: String): ByteArray? = try {
        // use closes the stream even when reading throws.
        context.assets.open(name).use { it.readBytes() }
    } catch (e: IOException) {
        null
    }
}
