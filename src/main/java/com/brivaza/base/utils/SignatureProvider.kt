/*
 * Supplies, as a plain () -> ByteArray, the raw bytes of the first signing certificate of pkgName,
 * or of the calling app when pkgName is null.
 */
package com.brivaza.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class SignatureProvider(private val pkgName: String?, private val context: Context) : () -> ByteArray {

    @SuppressLint("PackageManagerGetSignatures")
    override fun invoke(): ByteArray {
        val packageName = pkgName ?: context.packageName
        // API 33 and up read signingInfo, and older versions read the deprecated signatures field.
        // A null signingInfo, or a null or empty array, throws instead of returning.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNING_CERTIFICATES
            ).signingInfo!!.apkContentsSigners
        } else {
            @Suppress("DEPRECATION") context.packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES
            ).signatures
        }

        val signature = signatures!![0]
        return signature!!.toByteArray()
    }
}
