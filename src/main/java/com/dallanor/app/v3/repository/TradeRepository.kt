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
import io.reactivex.Observable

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

    /** The watched trades now and after each change (none while logged out); call it on the main thread. */
    fun getWatchList(): Observable<List<Trade>> = watchList.observeWatchList()

    /** Adds [trades] on the server and to the watched trades the search marks. */
    fun addToWatchList(trades: List<Trade>): LiveData<Resource<Void>> = watchList.addToWatchList(trades)

    /** Removes [trades] on the server and from the watched trades the search marks. */
    fun removeFromWatchList(trades: List<Trade>): LiveData<Resource<Void>> = watchList.removeFromWatchList(trades)
}
