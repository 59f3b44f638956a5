package com.dallanor.app.v3.feature.itempage

import android.app.Activity
import android.widget.ImageView
import com.dallanor.app.R
import com.dallanor.app.v3.model.Image
import com.squareup.picasso.Picasso

/** The item's main photo. */
object ImageLoader {

    /** Shows the first of [images] in [imageView] (the placeholder while it loads or when there is none); a tap runs [onClick]. */
    @JvmStatic
    fun loadImages(activity: Activity?, imageView: ImageView, images: List<Image>?, onClick: () -> Unit) {
        val url = images?.firstOrNull()?.image
        if (activity == null || url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.avatar_placeholder)
        } else {
            Picasso.with(activity).load(url).placeholder(R.drawable.avatar_placeholder).into(imageView)
        }
        imageView.setOnClickListener { onClick() }
    }
}
