package com.dallanor.app.v3.feature.itempage.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an image at full size in the app the device views images with. */
object ImageOpener {

    @JvmStatic
    fun open(context: Context, imageUrl: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(imageUrl), "image/*"))
    }
}
