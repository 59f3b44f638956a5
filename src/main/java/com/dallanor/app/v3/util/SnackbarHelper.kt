package com.dallanor.app.v3.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Dialogs and snackbars of a screen; the screens that show them add its members. */
class SnackbarHelper(private val activity: Activity, private val detached: Boolean) {

    /** A short snackbar with [message] at the bottom of [view]'s window; none once finishing. */
    fun show(view: View, message: String) {
        if (detached || activity.isFinishing) return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** Asks to confirm [message]: [confirmText] runs [onConfirm], [cancelText] runs [onCancel]. */
    fun showConfirmation(message: String, confirmText: String, onConfirm: DialogInterface.OnClickListener,
                         cancelText: String, onCancel: DialogInterface.OnClickListener) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(confirmText, onConfirm)
                .setNegativeButton(cancelText, onCancel)
                .show()
    }
}
