package com.dallanor.app.v3.util

import android.util.Log

/** The app's debug log. */
object AppLog {

    @JvmStatic
    fun log(message: String) {
        Log.d("Dallanor", message)
    }
}
