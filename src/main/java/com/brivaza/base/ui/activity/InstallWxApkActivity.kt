/*
 * Reads an APK passed in the intent data, copies it into a cache file and reads its package info.
 * The result is posted to the result LiveData of InstallWechatApkVm, which InstallResultObserver
 * renders. initView registers an AppInstallReceiver for package add and replace broadcasts, and
 * onDestroy unregisters it. For file URIs, a missing write permission hands control to
 * StoragePermissionCallback before any parsing starts.
 */
package com.brivaza.base.ui.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.ApkInfo
import com.brivaza.base.bean.Rest
import com.brivaza.base.databinding.ActivityInstallWxApkBinding
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.IoHelper
import com.permissionx.guolindev.PermissionMediator
import com.brivaza.base.utils.hasPermission
import com.brivaza.base.utils.md5
import com.brivaza.chatai.App
import com.brivaza.common.ai.InstallWechatApkVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class InstallWxApkActivity : VBActivity<ActivityInstallWxApkBinding>() {
    
    private val viewModel: InstallWechatApkVm by viewModels()
    
    /**
     * The receiver starts with no pending APK, so it ignores every broadcast until pendingApk is
     * assigned. Registering in initView and unregistering in onDestroy must stay paired, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    internal val installReceiver: AppInstallReceiver = AppInstallReceiver(null)
    
    override fun onBackPressed() {
        // The default handling runs only when some back callback is enabled; otherwise the user is
        // sent to this app's launch activity.
        if (onBackPressedDispatcher.hasEnabledCallbacks()){
            super.onBackPressed()
            return
        }
        // 返回本应用的启动页
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntentForPackage != null) {
            launchIntentForPackage.putExtra("KEY_LOAD_DATA", true)
            launchIntentForPackage.putExtra("KEY_ENTER_MAIN", true)
            // With CLEAR_TOP, an existing launch activity in the task is reused and the activities
            // above it are removed.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(launchIntentForPackage)
        }
        finish()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(installReceiver)
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // tryParse runs before the observer is attached, but nothing is lost, because LiveData
        // delivers its latest value to a newly active observer.
        tryParse()
        
        viewModel.bindLoading(this)
        viewModel.result.observe(this, InstallResultObserver(this))
        
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package")
        registerReceiver(installReceiver, filter)
    }
    
    fun showError(message: String,onRetry:()->Unit){
        vb.tvError.text = message
        vb.tvError.visibility = View.VISIBLE
        vb.containerInfo.visibility = View.GONE
        // Each call replaces the previous click handler, so only the latest retry action runs.
        vb.tvError.setOnClickListener { onRetry() }
    }
    
    fun tryParse(){
        val data = intent.data
        // Only file URIs are checked for write storage permission; every other scheme goes
        // straight to parsing.
        if (data?.scheme == "file"){
            if (!this.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                PermissionMediator(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(StoragePermissionCallback(this))
                // Parsing stops here while the permission request is pending.
                return
            }
        }
        viewModel.also {
            if (data == null){
                it.result.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))
            }else{
                it.showLoading()
                it.viewModelScope.launch {
                    val context = App.instance
                    val apkInfo = withContext(Dispatchers.IO) {
                        // The external cache is used when storage is mounted and the directory
                        // exists; otherwise the internal cache is used.
                        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            context.externalCacheDir
                                ?: context.cacheDir
                        } else {
                            context.cacheDir
                        }
                        
                        val apkDir = File(cacheDir, "apk")
                        if (!apkDir.exists()){
                            apkDir.mkdirs()
                        }
                        // The file name is the MD5 of the URI string, so the same URI always
                        // writes over the same cache file.
                        val name = "${data}".md5()
                        val cacheFile = File(apkDir, name)
                        try {
                            // A null stream throws here, before the file is opened, and ends up
                            // as a null result through the catch below.
                            val input = context.contentResolver.openInputStream(data)!!
                            val output = FileOutputStream(cacheFile)
                            IoHelper.copy(input, output, true, null)
                            val packageManager: PackageManager = context.packageManager
                            // Flags of 0 ask only for basic package info, and the call returns
                            // null when the file is not a parsable APK.
                            val info = packageManager.getPackageArchiveInfo(
                                cacheFile.absolutePath,
                                0
                            )
                            if (info != null) {
                                ApkInfo(
                                    cacheFile,
                                    info.packageName,
                                    info.applicationInfo.loadLabel(packageManager).toString(),
                                    info.applicationInfo.loadIcon(packageManager),
                                    info.versionName)
                            } else null
                        } catch (e: Exception) {
                            // Any failure becomes null, whether a null stream, an IO error or a
                            // parse error, so the UI shows the same failure message for all of
                            // them.
                            null
                        }
                    }
                    if (apkInfo == null) {
                        viewModel.result.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))
                    } else {
                        viewModel.result.postValue(Rest.success(apkInfo))
                    }
                    // Loading is hidden after either outcome has been posted.
                    viewModel.hideLoading()
                    
                }
            }
        }
    }
}
