/*
 * Sends only the given trades' ids to the server's watchlist add or remove calls; both functions
 * suspend, so callers run them from coroutines.
 */
package com.dallanor.app.v3.repository

import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.network.kt.NewApiService

class WatchlistRepository(private val api: NewApiService) {

    suspend fun addToWatchlist(trades: List<Trade>) = api.watchlistAddItems(trades.map { it.tradeId })

    suspend fun removeFromWatchlist(trades: List<Trade>) = api.watchlistRemoveItems(trades.map { it.tradeId })
}
