/*
 * Deletes a downloaded APK file once the system broadcasts that the APK's package was added or
 * replaced. Broadcasts are ignored while pendingApk is null, when the action is any other, or when
 * the package does not match.
 */
package com.brivaza.base.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.brivaza.base.bean.ApkInfo

class AppInstallReceiver(apkInfo: ApkInfo?) : BroadcastReceiver() {

    var pendingApk: ApkInfo? = apkInfo

    override fun onReceive(context: Context, intent: Intent?) {
        val apk = pendingApk
        if (apk == null){
            return
        }
        if (intent == null){
            return
        }
        val action = intent.action
        if (!action.equals("android.intent.action.PACKAGE_REPLACED") &&
                    !action.equals("android.intent.action.PACKAGE_ADDED")) {
            return
        }
        val data = intent.data
        // A package broadcast carries a package: URI whose scheme-specific part is the package
        // name, so this comparison matches it against the APK's package name.
        if (data?.schemeSpecificPart != apk.packageName) {
            return
        }
        if (apk.file.delete()){
            Log.d("AppInstallReceiver", "删除：${apk.file}")
        }
    }
}
