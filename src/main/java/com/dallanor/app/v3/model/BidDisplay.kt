/*
 * Holds mutable display values for one bid, all defaulted so an instance can be built empty and
 * filled later.
 */
package com.dallanor.app.v3.model

data class BidDisplay(
        var bidId: Long = 0,
        var isDiscreet: Boolean = false,
        var bidQuantity: Int = 0,
        var winningAmount: Double = 0.toDouble(),
        var latestBidTime: String = "",
        var amountAndQuantity: CharSequence? = null,
        var buyer: User? = null
)
