package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import com.dallanor.app.v3.network.kt.NewApiService

/** The auctions the buyer bid on, by bid status ("winning", "losing", "all"), a page at a time. */
class AuctionsRepository(private val api: NewApiService) {

    suspend fun fetchAuctions(auctionStatus: String, params: Map<String, String>) = api.getBuyerAuctions(auctionStatus, params)
}
