package com.dallanor.app.v3.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the device's clipboard, e.g. a payment reference to paste into a banking app. */
class ClipboardHelper(private val context: Context) {

    fun copy(label: String, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }
}
