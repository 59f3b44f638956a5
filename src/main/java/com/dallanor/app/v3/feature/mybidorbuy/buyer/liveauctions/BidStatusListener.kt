package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import com.dallanor.app.v3.enums.BidStatusType

/** The refine sheet's choice of the bids to list (winning, losing, all). */
interface BidStatusListener {

    fun onBidStatusSelected(bidStatus: BidStatusType)
}
