/*
 * Tests each Flutter method channel by building it on a BinaryMessenger and sending a MethodCall
 * under cn.brivaza/ plus the channel name. call() polls every 5 ms, idling the main looper, for at
 * most 5 s until the Reply records success or notImplemented, and fails if neither came.
 * CrashReport is shadowed so its init does nothing and the thrown value it was given can be read
 * back. The tests cover the EXIF user comment, Bugly stack rebuilding, Gravity login and track, an
 * empty OAID, the user agent, and unknown methods.
 */
package io.flutter.plugins

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.ddyos.unicode.exifinterface.UnicodeExifInterface
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.module.GravityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Each channel as the Flutter host calls it: through the messenger to the channel's onMethodCall. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelsTest.ShadowCrashReport::class])
class ChannelsTest {
    private val messenger = BinaryMessenger()

    /**
     * Each callback sets done last, so the polling loop stops only after the other fields are
     * filled.
     */
    class Reply : MethodChannel.Result {
        var done = false
        var value: Any? = null
        var notImplemented = false
        var onMain = false

        override fun success(result: Any?) {
            value = result
            // True when the answer came on the main looper's thread, which the EXIF test requires.
            onMain = Looper.myLooper() == Looper.getMainLooper()
            done = true
        }

        override fun notImplemented() {
            notImplemented = true
            done = true
        }
    }

    /** Records what Bugly is given to post; Bugly itself is not started, so nothing goes to its servers. */
    @Implements(CrashReport::class)
    class ShadowCrashReport {
        companion object {
            /**
             * The last throwable given to postCatchedException, read right after the upload call.
             */
            var posted: Throwable? = null

            @JvmStatic
            @Implementation
            fun initCrashReport(context: Context, appId: String, debug: Boolean) {}

            @JvmStatic
            @Implementation
            fun postCatchedException(t: Throwable) {
                posted = t
            }
        }
    }

    private fun call(channel: String, method: String, args: Map<String, Any?>? = null): Reply {
        val reply = Reply()
        // The channel must already be built on this messenger, as each test does first.
        messenger.send("cn.brivaza/$channel", MethodCall(method, args), reply)
        val end = System.currentTimeMillis() + 5000
        while (!reply.done && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            // The answer may be posted to the main looper, so queued work runs between short real
            // sleeps.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("$channel.$method answered", reply.done)
        return reply
    }

    @Test
    fun exifWritesUserCommentAndRepliesOnMainThread() {
        ExifChannel(messenger)
        val jpeg = File(RuntimeEnvironment.getApplication().cacheDir, "a.jpg")
        // Writes a real 4x4 JPEG so the EXIF writer has a valid file to change.
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        val reply = call("exif", "setUserComment", mapOf("path" to jpeg.path, "comment" to "made by AI"))
        assertEquals(jpeg.path, reply.value)
        assertTrue(reply.onMain)
        assertEquals("made by AI", ExifInterface(jpeg.path).getAttribute(ExifInterface.TAG_USER_COMMENT))
        // The non-ASCII comment is read back through UnicodeExifInterface, which must decode what
        // the channel stored.
        call("exif", "setUserComment", mapOf("path" to jpeg.path, "comment" to "AI生成的图片"))
        assertEquals("AI生成的图片", UnicodeExifInterface(jpeg.path).getAttribute(ExifInterface.TAG_USER_COMMENT))
        // An empty path still gets an answer, with a null value.
        assertNull(call("exif", "setUserComment", mapOf("path" to "", "comment" to "x")).value)
    }

    @Test
    fun buglyUploadPostsExactlyTheGivenFrames() {
        BuglyChannel(messenger, null)
        val stack = listOf(listOf("a.B", "run", "B.dart", "42"), listOf("c.D", "go"), listOf("e.F", "x", "F.dart", "abc"))
        assertEquals(0, call("bugly", "upload", mapOf("message" to "boom", "stack" to stack)).value)
        val posted = ShadowCrashReport.posted!!
        assertEquals("boom", posted.message)
        assertEquals(
            listOf(StackTraceElement("a.B", "run", "B.dart", 42), StackTraceElement("c.D", "go", "", 0), StackTraceElement("e.F", "x", "F.dart", 0)),
            posted.stackTrace.toList()
        )
    }

    @Test
    fun gravityLoginThenTrackReachesTheManager() {
        GravityChannel(messenger)
        call("gravity", "login", mapOf("id" to "u1", "displayNick" to "Ann", "channel" to "wx"))
        // track answers true, and the event carries the id u1 from the earlier login, so login
        // must come first.
        assertEquals(true, call("gravity", "track", mapOf("eventName" to "pay", "eventParam" to mapOf("sum" to 6))).value)
        GravityManager.user!!.run { assertEquals(listOf("u1", "Ann", "wx"), listOf(id, alias, snsId)) }
        GravityManager.events.last().run { assertEquals(listOf("pay", mapOf("sum" to 6), "u1"), listOf(name, params, userId)) }
    }

    @Test
    fun oaidOfAnUnsupportedDeviceIsEmpty() {
        OaidChannel(messenger)
        // With no supported provider the answer is an empty string, not null.
        assertEquals("", call("oaid", "getOaid").value)
    }

    @Test
    fun userAgentIsHttpAgentElseTheBuiltDalvikString() {
        UserAgentChannel(messenger)
        // Saved so the finally block restores the property for later tests.
        val old = System.getProperty("http.agent")
        try {
            System.setProperty("http.agent", "Agent/1")
            assertEquals("Agent/1", call("userAgent", "getUserAgent").value)
            System.clearProperty("http.agent")
            val ua = call("userAgent", "getUserAgent").value as String
            // Without http.agent the string is built from Build fields; only its start and end are
            // checked, and the part between is left open.
            assertTrue(ua, ua.startsWith("Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}; ${Build.MODEL}; "))
            assertTrue(ua, ua.endsWith("; ${Build.ID}; )"))
        } finally {
            if (old == null) System.clearProperty("http.agent") else System.setProperty("http.agent", old)
        }
    }

    @Test
    fun unknownMethodsAreNotImplemented() {
        BuglyChannel(messenger, null)
        ExifChannel(messenger)
        GravityChannel(messenger)
        OaidChannel(messenger)
        UserAgentChannel(messenger)
        for (channel in listOf("bugly", "exif", "gravity", "oaid", "userAgent")) {
            // Every channel must answer an unknown method through notImplemented rather than
            // success.
            assertTrue(channel, call(channel, "nope").notImplemented)
        }
    }
}
