/*
 * Copies an APK from a content Uri into an "apk" cache subdirectory, reads its package metadata
 * through PackageManager, and posts the outcome to `result` as a Rest. `loading` is set true
 * before the background work and false after the result is posted, and `bindLoading` shows or
 * hides a non-cancelable dialog to match it. The cache file is named by the MD5 hex of the Uri
 * string, so loading the same Uri again overwrites the same file. Any exception during parsing
 * gives a null ApkInfo, which becomes a failure message.
 */
package com.brivaza.common.ai

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.ApkInfo
import com.brivaza.base.bean.Rest
import com.brivaza.base.databinding.BaseDialogLoadingSmallBinding
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallWechatApkVm : ViewModel() {
    /**
     * Receives either a success Rest holding the parsed ApkInfo or a failure Rest with a user
     * message.
     */
    val result = MutableLiveData<Rest<ApkInfo?>>()
    val loading = MutableLiveData<Boolean>(false)

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    /** Shows a small loading dialog on [activity] while [loading] is true. */
    fun bindLoading(activity: FragmentActivity) {
        // The dialog cannot be cancelled by the user, so only `loading` or the destroy observer
        // can dismiss it.
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(BaseDialogLoadingSmallBinding.inflate(activity.layoutInflater).root)
            setCancelable(false)
        }
        // The observation is tied to the activity's lifecycle, so it stops when the activity is
        // destroyed.
        loading.observe(activity) { if (it) dialog.show() else dialog.dismiss() }
        // Dismisses the dialog on destroy so that a dialog still showing does not outlive its
        // activity window.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads 1024-byte chunks until `read` returns -1 and returns false if any exception occurs.
     * When closeStream is true, both streams are closed in `finally` whatever the outcome.
     */
    private fun copyStream(input: InputStream, output: OutputStream, closeStream: Boolean = true): Boolean {
        return try {
            val buffer = ByteArray(1024)
            var length: Int
            // `also` stores the byte count in `length` before it is compared with the
            // end-of-stream marker.
            while (input.read(buffer).also { length = it } != -1) {
                output.write(buffer, 0, length)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            if (closeStream) {
                closeQuietly(input)
                closeQuietly(output)
            }
        }
    }

    private fun resolveCacheDir(context: Context): File {
        // External cache is used only when storage is mounted and `externalCacheDir` is not null;
        // otherwise internal cache is used.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
    }

    private fun getCacheSubDir(context: Context, name: String): File {
        val baseDir = resolveCacheDir(context)
        val subDir = File(baseDir, name)
        if (!subDir.exists()) {
            subDir.mkdirs()
        }
        return subDir
    }

    fun loadData(context: Context, uri: Uri?) {
        // A null Uri posts the failure right away and never touches `loading`.
        if (uri == null) {
            result.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))
            return
        }
        loading.postValue(true)
        viewModelScope.launch {
            // parseApk switches to the IO dispatcher, so the copy and the parsing do not block the
            // main thread.
            val apkInfo = parseApk(context, uri)
            if (apkInfo != null) {
                result.postValue(Rest.success(apkInfo))
            } else {
                result.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))
            }
            loading.postValue(false)
        }
    }

    fun md5Hex(bytes: ByteArray): String {
        val digest = try {
            MessageDigest.getInstance("md5")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        digest.update(bytes)
        val messageDigest = digest.digest()
        val sb = StringBuilder()
        for (b in messageDigest) {
            // Masking with 0xFF keeps each byte in the range 0..255: byte -1 gives "ff" and byte
            // 10 gives "a", which the next step pads to "0a".
            val value = Integer.toHexString(b.toInt() and 0xFF)
            if (value.length < 2) {
                sb.append("0")
            }
            sb.append(value)
        }
        return sb.toString()
    }

    private suspend fun parseApk(context: Context, uri: Uri): ApkInfo? = withContext(Dispatchers.IO) {
        val cacheDir = getCacheSubDir(context, "apk")
        // Hashing the Uri string gives a stable file name that is safe to use on the file system.
        val hash = md5Hex(uri.toString().toByteArray(Charsets.UTF_8))
        val cacheFile = File(cacheDir, hash)
        try {
            // If the resolver returns null, `!!` throws, and the catch below turns that into a
            // null result.
            val inputStream = context.contentResolver.openInputStream(uri)!!
            val outputStream = FileOutputStream(cacheFile)
            copyStream(inputStream, outputStream, true)

            val pm = context.packageManager
            // With flags 0 this returns only basic fields, and it returns null when the file
            // cannot be parsed as an archive.
            val packageInfo: PackageInfo? = pm.getPackageArchiveInfo(cacheFile.absolutePath, 0)
            if (packageInfo != null) {
                val packageName = packageInfo.packageName
                val appName = packageInfo.applicationInfo.loadLabel(pm).toString()
                val versionName = packageInfo.versionName
                val icon = packageInfo.applicationInfo.loadIcon(pm)
                // API 28 and later expose `longVersionCode`; older versions only have the int
                // `versionCode`, which is widened to Long.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                ApkInfo(
                    file = cacheFile,
                    packageName = packageName,
                    name = appName,
                    icon = icon,
                    versionName = versionName,
                    versionCode = versionCode
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure here, from opening the stream to reading labels, yields null, which
            // loadData reports as a parse failure.
            null
        }
    }
}
