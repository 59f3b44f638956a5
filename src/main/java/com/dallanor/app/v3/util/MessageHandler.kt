package com.dallanor.app.v3.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Shows messages for a screen in a dialog; nothing is shown once the screen is finishing. */
class MessageHandler(private val activity: Activity, private val detached: Boolean) {

    fun showMessage(message: String?) {
        if (detached || activity.isFinishing || message.isNullOrEmpty()) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** [message] with one button, [buttonText], that runs [onClick]. */
    fun showDialog(message: String, buttonText: String, onClick: DialogInterface.OnClickListener, cancelable: Boolean) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(buttonText, onClick)
                .show()
    }

    /** [message] with two buttons: [positiveText] runs [onPositive], [negativeText] runs [onNegative]. */
    fun showDialog(message: String, positiveText: String, onPositive: DialogInterface.OnClickListener,
                   negativeText: String, onNegative: DialogInterface.OnClickListener?, cancelable: Boolean) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show()
    }

    /** Asks to confirm [message] with [confirmText], which runs [onConfirm]; [cancelText] closes it. */
    fun showConfirmationDialog(message: String, confirmText: String, onConfirm: DialogInterface.OnClickListener,
                               cancelText: String) = showDialog(message, confirmText, onConfirm, cancelText, null, true)

    /** [message] with one button, [buttonText], which runs [onClick]. */
    fun showDialog(message: String, buttonText: String, onClick: DialogInterface.OnClickListener) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, onClick).show()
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

    /** Asks to confirm [message]: OK runs [onConfirm], the [cancelText] button runs [onCancel]. */
    fun showConfirmDialog(title: String, message: String, onConfirm: DialogInterface.OnClickListener,
                          cancelText: String, onCancel: DialogInterface.OnClickListener) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(cancelText, onCancel)
                .show()
    }

    /** Asks to confirm [message]; [confirmText] runs [onConfirm], the dialog's other way out does nothing. */
    fun showConfirmation(message: String, confirmText: String, onConfirm: DialogInterface.OnClickListener) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(confirmText, onConfirm).show()
    }

    /** [message] with three choices: [positiveText], [negativeText] and [neutralText], each running its listener. */
    fun showOptionsDialog(message: String, positiveText: String, onPositive: DialogInterface.OnClickListener,
                          negativeText: String, onNegative: DialogInterface.OnClickListener,
                          neutralText: String, onNeutral: DialogInterface.OnClickListener, cancelable: Boolean) {
        if (detached || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .setNeutralButton(neutralText, onNeutral)
                .show()
    }
}
