/*
 * Holds one live-auction bid with its seller, trade and ready-made status visuals for display.
 */
package com.dallanor.app.v3.model

import android.graphics.drawable.Drawable

/**
 * All properties have defaults and are mutable, so a no-argument instance can be created and
 * filled in afterwards.
 */
data class LiveAuctionDisplay (
    var bidId: Long = 0,
    var tradeId: Int = 0,
    var seller: User? = null,

    var statusText: String = "",
    var bidTime: String = "",
    var statusIcon: String = "",
    var statusIconColor: Int = 0,
    var trade: DisplayTrade? = null,
    var statusBackground: Drawable? = null,
    var displayIncreaseBid: Boolean = false,
    var autoBidLimitAmount: CharSequence = ""
)
