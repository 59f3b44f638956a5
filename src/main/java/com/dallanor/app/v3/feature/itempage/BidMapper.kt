/*
 * Turns API bids into BidDisplay rows, copying the raw fields and adding a formatted
 * amount-and-quantity text from a string resource.
 */
package com.dallanor.app.v3.feature.itempage

import android.content.Context
import com.dallanor.app.R
import com.dallanor.app.v3.model.Bid
import com.dallanor.app.v3.model.BidDisplay
import com.dallanor.app.v3.util.AmountFormatter

/** Bids in display form: "R 120.00 x 2" and the bidder, whose name a discreet bid hides. */
class BidMapper(private val context: Context) {

    /**
     * Null input gives an empty list; a missing latestBidTime becomes an empty string, while buyer
     * may stay null.
     */
    fun map(bids: List<Bid>?): List<BidDisplay> = bids.orEmpty().map { bid ->
        BidDisplay(
                bidId = bid.bidId,
                isDiscreet = bid.isDiscreet,
                bidQuantity = bid.quantity,
                winningAmount = bid.amount,
                latestBidTime = bid.latestBidTime ?: "",
                amountAndQuantity = context.getString(R.string.item_bid_amount_and_quantity,
                        AmountFormatter.format(bid.amount), bid.quantity),
                buyer = bid.buyer
        )
    }
}
