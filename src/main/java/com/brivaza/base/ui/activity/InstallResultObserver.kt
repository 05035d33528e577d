/*
 * Renders the result of parsing an APK on the install screen. A failed result or a missing ApkInfo
 * shows the error. A success fills the info panel and arms the install button. Tapping install
 * records the APK on the activity's install receiver before handing the file to the system
 * installer.
 */
package com.brivaza.base.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.brivaza.base.bean.ApkInfo
import com.brivaza.base.bean.Rest

/**
 * Shows the parsed APK with an install button, or the error (a tap goes back).
 */
class InstallResultObserver(private val activity: InstallWxApkActivity) : Observer<Rest<ApkInfo?>> {

    override fun onChanged(rest: Rest<ApkInfo?>) {
        val apk = rest.value
        if (!rest.isSuccess || apk == null) {
            activity.showError(rest.msg) { activity.onBackPressed() }
            return
        }
        with(activity.vb) {
            tvError.visibility = View.GONE
            containerInfo.visibility = View.VISIBLE
            ivAppIcon.setImageDrawable(apk.icon)
            tvAppName.text = apk.name
            tvPackageName.text = apk.packageName
            tvVersion.text = apk.versionName
            btnInstall.setOnClickListener {
                // The receiver deletes the cached file once this package is installed.
                activity.installReceiver.pendingApk = apk
                // The file is shared through the app's FileProvider authority, which is the
                // package name plus ".fileprovider". The read grant lets the installer open the
                // content URI.
                val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", apk.file)
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }
    }
}
