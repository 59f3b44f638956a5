package com.dallanor.app.v3.util

import android.content.Context
import android.content.pm.PackageManager

/** Questions about the device's other apps. */
object AppUtils {

    /** True when the app with [packageName] is installed. */
    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean = try {
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
