package com.dallanor.app.v3.util

import android.content.Context
import com.dallanor.app.R

/** Facts about the device the app runs on. */
class ApplicationUtils(private val context: Context) {

    /** Whether the tablet layouts (sw600dp) are in use. */
    fun isTablet(): Boolean = context.resources.getBoolean(R.bool.is_tablet)
}
