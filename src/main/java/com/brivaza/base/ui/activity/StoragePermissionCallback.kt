/*
 * Reacts to the storage permission request of the install screen. When everything is granted,
 * parsing restarts; otherwise the denial text is shown and a tap calls tryParse again.
 */
package com.brivaza.base.ui.activity

import com.permissionx.guolindev.callback.RequestCallback
import com.brivaza.common.ai.R

/**
 * Parses again once storage access is granted; else shows the reason, a tap asks again.
 */
class StoragePermissionCallback(private val activity: InstallWxApkActivity) : RequestCallback {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            activity.tryParse()
        } else {
            activity.showError(activity.getString(R.string.base_storage_denied)) { activity.tryParse() }
        }
    }
}
