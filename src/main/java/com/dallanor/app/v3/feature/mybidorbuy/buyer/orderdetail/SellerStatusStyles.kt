package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import com.dallanor.app.R
import com.dallanor.app.v3.model.SellerOrderStatus

/** The badge behind a seller's order status: its display class names the colour. */
object SellerStatusStyles {

    @JvmStatic
    fun backgroundFor(status: SellerOrderStatus?): Int = when (status?.displayClass?.lowercase()) {
        "green", "success" -> R.drawable.status_badge_green
        "red", "danger" -> R.drawable.status_badge_red
        null -> R.drawable.status_badge_grey
        else -> R.drawable.status_badge_orange
    }
}
