package com.dallanor.app.v3.util

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Dialogs and snackbars of a screen; the screens that show them add its members. */
class SnackbarHelper(private val activity: Activity, private val detached: Boolean) {

    /** A short snackbar with [message] at the bottom of [view]'s window; none once finishing. */
    fun show(view: View, message: String) {
        if (detached || activity.isFinishing) return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
