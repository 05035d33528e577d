/*
 * Runs every method of the five channels once and prints one line per call in the form
 * cn.brivaza/<channel> method(args) -> reply. It asserts nothing. Each call blocks, idling the
 * main looper every 5 ms, until its callback fires, so calls run strictly in list order: gravity
 * init and login come before track and logout.
 */
package io.flutter.plugins

import android.app.Activity
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Not a test: the Flutter host's part under Robolectric. Builds the five channels on the stand-in
 * messenger, calls each method with arguments and prints each reply (Bugly shadowed: nothing goes
 * to its servers). Its name does not match surefire's default includes; run it with
 * mvn -q test -Dtest=FlutterHostExample
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelsTest.ShadowCrashReport::class])
class FlutterHostExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val messenger = BinaryMessenger()
        // Given the activity here, while ChannelsTest passes null.
        BuglyChannel(messenger, activity)
        ExifChannel(messenger)
        GravityChannel(messenger)
        OaidChannel(messenger)
        UserAgentChannel(messenger)
        val jpeg = File(activity.cacheDir, "photo.jpg")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        val calls = listOf(
            "bugly" to MethodCall("buglyInit", null),
            "bugly" to MethodCall("upload", mapOf("message" to "StateError", "stack" to listOf(listOf("main", "build", "main.dart", "12")))),
            "bugly" to MethodCall("hideNavi", null),
            "exif" to MethodCall("setUserComment", mapOf("path" to jpeg.path, "comment" to "AI image")),
            "gravity" to MethodCall("init", mapOf("channel" to "huawei")),
            "gravity" to MethodCall("login", mapOf("id" to "10001", "displayNick" to "Ann", "channel" to "wechat")),
            "gravity" to MethodCall("track", mapOf("eventName" to "pay", "eventParam" to mapOf("amount" to 6))),
            "gravity" to MethodCall("logout", null),
            "oaid" to MethodCall("getImei", null),
            "oaid" to MethodCall("getCaid", null),
            "oaid" to MethodCall("getOaid", null),
            "oaid" to MethodCall("getElapsedRealtime", null),
            "userAgent" to MethodCall("getUserAgent", null),
        )
        for ((channel, call) in calls) {
            var reply: String? = null
            messenger.send("cn.brivaza/$channel", call, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    // Strings are quoted so an empty answer prints as "" instead of nothing; a
                    // null result prints as null.
                    reply = if (result is String) "\"$result\"" else "$result"
                }

                override fun notImplemented() {
                    reply = "notImplemented"
                }
            })
            // No time limit here, unlike the 5 s in ChannelsTest.call, so every call must answer
            // through success or notImplemented.
            while (reply == null) {
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Null arguments print as empty parentheses, for example cn.brivaza/oaid getOaid() ->
            // "" when no OAID is supported.
            println("cn.brivaza/$channel ${call.method}(${call.arguments ?: ""}) -> $reply")
        }
    }
}
