package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.feature.search.WatchListRepository
import com.dallanor.app.v3.model.ItemPageResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.WatchListResponse
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The listings (trades) as the item page and the watch list read them. */
class TradeRepository(private val api: BobeApiService, private val watchList: WatchListRepository) {

    /** The item page of [tradeId]: the trade with its seller, shipping, payment options and similar items. */
    fun loadItemPage(tradeId: Int): LiveData<Resource<ItemPageResponse>> =
            object : NetworkResource<ItemPageResponse>() {
                override fun createCall(): LiveData<ApiResponse<ItemPageResponse>> = api.getTrade(tradeId)
            }.asLiveData

    /** One page of the watch list; [params] hold pageNumber and, once sorted, orderBy. */
    fun loadWatchList(params: HashMap<String, String>): LiveData<Resource<WatchListResponse>> =
            object : NetworkResource<WatchListResponse>() {
                override fun createCall(): LiveData<ApiResponse<WatchListResponse>> = api.getWatchlistItems(params)
            }.asLiveData

    /** Removes [trades] on the server and from the watched trades the search marks. */
    fun removeFromWatchList(trades: List<Trade>): LiveData<Resource<Void>> = watchList.removeFromWatchList(trades)
}
