package com.dallanor.app.v3.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks. */
object PermissionUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when every result of a permission request is a grant (and there is at least one). */
    @JvmStatic
    fun allGranted(results: IntArray): Boolean =
            results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }
}
