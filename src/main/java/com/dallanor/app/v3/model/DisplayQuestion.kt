/*
 * Groups an image, auction and reply flags, rating text and a DisplayTrade; every field defaults
 * to empty, false or a fresh DisplayTrade.
 */
package com.dallanor.app.v3.model

data class DisplayQuestion(
        var image: String = "",
        var isAuction: Boolean = false,
        var userRating: CharSequence = "",
        var hasSellerReplied: Boolean = false,
        var isCurrentUserASeller: Boolean = false,
        var displayWaitingForReply: Boolean = false,
        var displayTrade: DisplayTrade = DisplayTrade()
)
