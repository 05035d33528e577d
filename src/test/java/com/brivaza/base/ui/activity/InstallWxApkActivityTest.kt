/*
 * Drives InstallWxApkActivity with a VIEW intent for an APK file. A manifest-only package built by
 * aapt must show its label, package and version, and install through a FileProvider content URI.
 * Its cached copy must go only when the matching package is added. A non-APK file and a denied
 * storage permission each show their own error.
 */
package com.brivaza.base.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import com.brivaza.chatai.vms.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstallWxApkActivityTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Packages a manifest-only APK with Debian's aapt, as the build does. */
    private fun makeApk(): File {
        // The manifest's label, package and versionName are exactly the values the first test
        // asserts.
        val dir = tmp.newFolder()
        File(dir, "AndroidManifest.xml").writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.tencent.mm"
                android:versionCode="2000" android:versionName="8.0.40"><application android:label="微信" /></manifest>"""
        )
        val apk = File(dir, "wx.apk")
        // The AAPT and FRAMEWORK_RES environment variables override the tool and the framework
        // resources. The -I option lets the android: attributes resolve, and -f overwrites an
        // existing output.
        val aapt = ProcessBuilder(
            System.getenv("AAPT") ?: "aapt", "package", "-f", "-M", "$dir/AndroidManifest.xml",
            "-I", System.getenv("FRAMEWORK_RES") ?: "/usr/share/android-framework-res/framework-res.apk",
            "-F", apk.path
        ).redirectErrorStream(true).start()
        // Output is read to its end before waitFor, so a full pipe cannot stall aapt, and it
        // becomes the failure message on a non-zero exit.
        assertEquals(aapt.inputStream.bufferedReader().readText(), 0, aapt.waitFor())
        return apk
    }

    private fun open(file: File, grant: Boolean = true): InstallWxApkActivity {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        return Robolectric.buildActivity(InstallWxApkActivity::class.java, intent).setup().get()
    }

    @Test
    fun apkIsShownInstalledAndItsCacheDeletedOnceAdded() {
        val activity = open(makeApk())
        val vb = activity.vb
        // The info appears only some time after setup, hence waiting for the container rather than
        // asserting at once.
        waitFor { vb.containerInfo.visibility == View.VISIBLE }
        assertEquals("微信", vb.tvAppName.text.toString())
        assertEquals("com.tencent.mm", vb.tvPackageName.text.toString())
        assertEquals("8.0.40", vb.tvVersion.text.toString())

        vb.btnInstall.performClick()
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The installer gets a content URI of this app's provider, not the file URI the activity
        // was opened with.
        assertEquals("com.brivaza.common.ai.fileprovider", installer.data!!.authority)
        val cached = activity.installReceiver.pendingApk!!.file
        assertTrue(cached.exists())

        // Another package keeps the file; this one deletes it.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")))
        // Broadcasts are delivered through the main looper, so it is drained before each check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cached.exists())
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.mm")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cached.exists())
    }

    @Test
    fun fileThatIsNoApkShowsTheError() {
        // A text file with an .apk name fails parsing, and the info container stays hidden.
        val activity = open(tmp.newFile("x.apk").apply { writeText("not an apk") })
        waitFor { activity.vb.tvError.visibility == View.VISIBLE }
        assertEquals("安装包解析失败， 点击返回", activity.vb.tvError.text.toString())
        assertEquals(View.GONE, activity.vb.containerInfo.visibility)
    }

    @Test
    fun deniedStoragePermissionShowsTheReason() {
        val activity = open(makeApk(), grant = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        // Feeds the denial back by hand, since Robolectric records permission requests without
        // answering them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("需要存储权限才能读取安装包， 点击重试", activity.vb.tvError.text.toString())
    }
}
