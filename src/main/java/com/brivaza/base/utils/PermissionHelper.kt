package com.brivaza.base.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun interface RequestCallback {
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}

/**
 * Asks for runtime permissions with the platform's request dialog:
 * `PermissionHelper(activity).permissions(...).request(callback)`.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun permissions(vararg permissions: String) = Request(permissions.toList())

    inner class Request(private val permissions: List<String>) {
        /** Answers at once when all are granted, else after the user's choice. */
        fun request(callback: RequestCallback) {
            if (permissions.all { activity.hasPermission(it) }) {
                callback.onResult(true, permissions, emptyList())
                return
            }
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "permissions#${next++}", ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val (granted, denied) = permissions.partition { result[it] == true || activity.hasPermission(it) }
                callback.onResult(denied.isEmpty(), granted, denied)
            }
            launcher.launch(permissions.toTypedArray())
        }
    }

    private companion object {
        var next = 0
    }
}
