/*
 * Package helpers. isInstalled asks the package manager for the package's info and treats
 * NameNotFoundException as not installed. MarketLauncher opens a store page only after checking
 * that some activity can handle the market intent.
 */
package com.brivaza.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object PackageUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Opens an app's page (market://details) in an app store.
 */
object MarketLauncher {
    /** False when [marketPackage] cannot show the page. */
    @JvmStatic
    fun openInMarket(context: Context, pkgName: String, marketPackage: String) = open(context, pkgName, marketPackage)

    /** False when no store is installed. */
    @JvmStatic
    fun openAnyMarket(context: Context, pkgName: String) = open(context, pkgName, null)

    private fun open(context: Context, pkgName: String, marketPackage: String?): Boolean {
        // setPackage(null) leaves the intent open to any store. NEW_TASK lets a context that is
        // not an activity start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName"))
            .setPackage(marketPackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checking first keeps startActivity from throwing ActivityNotFoundException when nothing
        // matches.
        if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) return false
        context.startActivity(intent)
        return true
    }
}
