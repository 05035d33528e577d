/*
 * Stream copying with progress, plus quiet closing. copy reads 8 KB chunks until the end of the
 * stream, reports the running total after each write and flushes at the end. An IO failure is
 * reported as false instead of being thrown.
 */
package com.brivaza.base.utils

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object IoHelper {
    /**
     * Copies [input] to [output]; [listener] gets the bytes copied so far. Closes both when
     * [close], also on failure. False on an IO error.
     */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream, close: Boolean, listener: ((Long) -> Unit)?): Boolean = try {
        val buffer = ByteArray(8192)
        var total = 0L
        var length: Int
        while (input.read(buffer).also { length = it } != -1) {
            output.write(buffer, 0, length)
            total += length
            listener?.invoke(total)
        }
        output.flush()
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    } finally {
        // finally runs after success and failure alike, so with close set both streams are always
        // closed, and a close error is only printed.
        if (close) {
            closeQuietly(input)
            closeQuietly(output)
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
