/*
 * Loads a buyer's live auctions page by page into LiveData for the screen. Each fetch runs in
 * viewModelScope and sends the current bid status plus the requestParams map. A success result
 * goes to handleResponse, which stores paging state and appends the mapped items to one growing
 * list. loadNextPage asks for the next page only while more results exist and no request is
 * running. Filtering, sorting and resetting empty the list and restart from page 1.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.enums.BidStatusType
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.model.AuctionsResponse
import com.dallanor.app.v3.model.LiveAuctionDisplay
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult

class AuctionsViewModel(
    private val repository: AuctionsRepository,
    private val application: Application
) : AndroidViewModel(application) {

    private var pageNumber: Int = 1
    /**
     * Sent with every fetch. pageNumber is always set before a fetch; orderBy is present only
     * after sortBy and is removed by resetSearch.
     */
    private val requestParams = HashMap<String, String>()
    private var hasMore = false
    private var sortOrder = SortOrderType.MAGIC
    private var bidStatus = BidStatusType.ALL

    private val noResults = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds every page loaded so far, so new pages are appended rather than replacing it. Only
     * filter, sort and reset empty it.
     */
    private val auctions = mutableListOf<LiveAuctionDisplay>()
    private val auctionsLiveData = MutableLiveData<List<LiveAuctionDisplay>>()

    init {
        // The first page is requested as soon as the ViewModel is built, so observers get data
        // without calling anything.
        requestParams["pageNumber"] = pageNumber.toString()
        fetchAuctions()
    }

    private fun fetchAuctions() {
        viewModelScope.launch {
            loading.value = true
            // Only successful results are applied; anything else just ends the loading state
            val response = repository.fetchAuctions(bidStatus.custom1, requestParams)
            if (response is ApiResult.Success) {
                handleResponse(response.data)
            }
            loading.value = false
        }
    }

    fun getAuctions(): LiveData<List<LiveAuctionDisplay>> {
        return auctionsLiveData
    }

    fun getBidStatus(): BidStatusType {
        return bidStatus
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getNoResults(): LiveData<Boolean> {
        return noResults
    }

    fun getSortOrder(): SortOrderType {
        return sortOrder
    }

    private fun handleResponse(response: AuctionsResponse) {
        // The page number comes from the server, so loadNextPage counts from the page actually
        // returned. For example, a response with pageNumber 3 makes the next request ask for "4".
        pageNumber = response.pageNumber
        hasMore = response.areMoreResultsAvailable()
        // An empty page sets noResults to true and leaves the list and its LiveData unchanged.
        noResults.value = !response.hasResults()

        if (response.hasResults()) {
            val liveAuctions = response.auctions
            auctions.addAll(LiveAuctionMapper(application).toDisplayList(liveAuctions))
            // The same mutable list instance is published each time, with the earlier pages still
            // in it.
            auctionsLiveData.value = auctions
        }
    }

    fun loadNextPage() {
        // Because loading is true while a request runs, repeated scroll triggers can't request the
        // same page twice. Nothing is fetched once the server reports no more results.
        if (hasMore && loading.value != true) {
            requestParams["pageNumber"] = (pageNumber + 1).toString()
            fetchAuctions()
        }
    }

    fun filterByBidStatus(status: BidStatusType) {
        auctions.clear()
        // Only the page number is reset here. Any orderBy set by sortBy stays in the params, so
        // the current sort is kept.
        requestParams["pageNumber"] = "1"
        bidStatus = status
        fetchAuctions()
    }

    fun sortBy(order: SortOrderType) {
        // Clearing first drops all earlier params, so the new map holds just page 1 and the chosen
        // order.
        requestParams.clear()
        auctions.clear()
        sortOrder = order
        requestParams["pageNumber"] = "1"
        requestParams["orderBy"] = order.shortName
        fetchAuctions()
    }

    fun resetSearch() {
        // orderBy is removed from the request, but sortOrder and bidStatus keep their values.
        // getSortOrder still returns the last chosen order.
        requestParams.clear()
        auctions.clear()
        requestParams["pageNumber"] = "1"
        fetchAuctions()
    }
}
