/*
 * Checks how Rest's factories set code, message and success, and how fromDeferred turns
 * cancellation, exceptions and values into a Rest.
 */
package com.brivaza.base.bean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException

class RestTest {

    @Test
    fun failureCodes() {
        // Omitting code gives -1.
        assertEquals(-1, Rest.fail<String>(msg = "请求失败").code)
        assertFalse(Rest.fail<String>(code = 3, msg = "x").isSuccess)
        // A failure may not carry the success code.
        assertTrue(runCatching { Rest.fail<String>(code = 0) }.exceptionOrNull() is IllegalArgumentException)
        // A null value becomes a failure with code -1 and the given message, while success(null)
        // still succeeds.
        val missing = Rest.fromValue<String>(null, "空")
        assertEquals(-1 to "空", missing.code to missing.msg)
        assertTrue(Rest.success<String>(null).isSuccess)
    }

    @Test
    fun fromDeferredMapsCancellationAndErrors() = runBlocking {
        val cancelled = Rest.fromDeferred({ CompletableDeferred<Int>().apply { cancel(CancellationException("stop")) } }, { Rest.success(it) })
        assertEquals("已取消", cancelled.msg)
        assertTrue(cancelled.isCancel())
        // The thrown message lands in deverMsg, while msg holds the generic text.
        val failed = Rest.fromDeferred<Int, Int>({ throw IllegalStateException("boom") }, { Rest.success(it) })
        assertEquals("失败" to "boom", failed.msg to failed.deverMsg)
        // On success the mapper receives the value: 1 + 1 = 2.
        assertEquals(2, Rest.fromDeferred({ CompletableDeferred(1) }, { Rest.success(it + 1) }).value)
    }
}
