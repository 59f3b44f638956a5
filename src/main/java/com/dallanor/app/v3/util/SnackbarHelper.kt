package com.dallanor.app.v3.util

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

/** Dialogs and snackbars of a screen; the screens that show them add its members. */
class SnackbarHelper(private val activity: Activity, private val detached: Boolean) {

    /** A short snackbar with [message] at the bottom of [view]'s window; none once finishing. */
    fun show(view: View, message: String) {
        if (detached || activity.isFinishing) return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** A dialog with [message] and one [buttonText] button that runs [onClick]. */
    fun showDialog(message: String, buttonText: String, onClick: DialogInterface.OnClickListener) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, onClick).show()
    }

    /** A long snackbar with [message] and an [actionText] button that runs [action]. */
    fun showWithAction(view: View, message: String, actionText: String, action: () -> Unit) {
        if (detached || activity.isFinishing) return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionText) { action() }.show()
    }
}
