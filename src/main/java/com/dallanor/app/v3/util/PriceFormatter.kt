package com.dallanor.app.v3.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dallanor.app.R
import com.dallanor.app.v3.model.User

/** Texts and pictures that present a seller or user. */
object PriceFormatter {

    /**
     * Shows the user's picture in [imageView]; users have no picture address here, so it is the
     * placeholder avatar. [onClick], when given, makes the picture clickable.
     */
    @JvmStatic
    fun loadAvatar(context: Context, user: User?, imageView: ImageView, onClick: View.OnClickListener?) {
        imageView.setImageResource(R.drawable.avatar_placeholder)
        imageView.contentDescription = user?.alias
        imageView.setOnClickListener(onClick)
    }

    /** The user's alias, or the full name when there is none. */
    @JvmStatic
    fun getUserName(context: Context, user: User?): String =
            user?.alias?.takeIf { it.isNotEmpty() } ?: user?.fullName ?: ""

    /** For example "Cape Town · 98% positive (120 reviews)": the location, then the rating. */
    @JvmStatic
    fun getUserDetail(context: Context, user: User?, location: String?): String {
        val rating = user?.let {
            context.getString(R.string.search_profile_rating_text, it.reviewPercentage.toInt(), it.reviewScore)
        }
        return listOfNotNull(location?.takeIf { it.isNotEmpty() }, rating).joinToString(" · ")
    }
}
