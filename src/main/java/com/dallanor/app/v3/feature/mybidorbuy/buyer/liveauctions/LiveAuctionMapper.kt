/*
 * Maps each Bid to a LiveAuctionDisplay, choosing the texts, the colour and the raise-bid flag
 * from whether the bid is winning.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import android.app.Application
import androidx.core.content.ContextCompat
import com.dallanor.app.R
import com.dallanor.app.v3.enums.BidStatusType
import com.dallanor.app.v3.model.Bid
import com.dallanor.app.v3.model.LiveAuctionDisplay
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DisplayTradeMapper

/** The buyer's bids as rows of the live auctions list: the item, the bid's status and the auto-bid limit. */
class LiveAuctionMapper(private val application: Application) {

    /**
     * A null list gives an empty one, and the order of the bids is kept.
     */
    fun toDisplayList(bids: List<Bid>?): List<LiveAuctionDisplay> = bids.orEmpty().map { toDisplay(it) }

    private fun toDisplay(bid: Bid): LiveAuctionDisplay {
        // Only an exact match with WINNING's short name counts as winning. Any other status, null
        // included, gets the losing text, the pink colour and the raise option.
        val winning = BidStatusType.WINNING.shortName == bid.status
        // A null latest bid time becomes empty text. An auto-bid limit of zero or less gives no
        // limit line, while 250 gives the limit string with 250 formatted.
        return LiveAuctionDisplay(
                bidId = bid.bidId,
                tradeId = bid.tradeId,
                seller = bid.seller,
                statusText = application.getString(if (winning) R.string.live_auction_winning else R.string.live_auction_losing),
                bidTime = bid.latestBidTime ?: "",
                statusIconColor = ContextCompat.getColor(application, if (winning) R.color.green else R.color.deep_pink),
                trade = bid.trade?.let { DisplayTradeMapper.toDisplayTrade(it, false) },
                // A losing bid can be raised from the item page.
                displayIncreaseBid = !winning,
                autoBidLimitAmount = if (bid.autoBidLimitAmount > 0)
                    application.getString(R.string.live_auction_auto_bid_limit, AmountFormatter.format(bid.autoBidLimitAmount)) else "")
    }
}
