/*
 * Loads the buyer's purchases page by page from PurchasesRepository and exposes them, plus loading
 * and empty flags, as LiveData. One shared requestParams map carries the page number, recent flag
 * and sort key into each request. sortBy and refresh clear that map and the accumulated orders and
 * then fetch page one, while loadNextPage asks for the page after the last one returned. A
 * successful response appends its mapped orders to one list and republishes it; other results only
 * reset the loading flag.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderDetailDisplay
import com.dallanor.app.v3.model.PurchasesResponse
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailDisplayMapper

class PurchasesViewModel(private val repository: PurchasesRepository): ViewModel() {

    private var sortOrder = SortOrderType.MAGIC

    private var pageNumber = 1
    /**
     * Starts false, so no next page is requested until a response reports that more exist.
     */
    private var hasMoreResults = false
    private val requestParams: MutableMap<String, String> = HashMap()
    private val empty = MutableLiveData<Boolean>()
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    private val orders: MutableList<OrderDetailDisplay> = ArrayList()
    private val ordersLiveData: MutableLiveData<List<OrderDetailDisplay>> = MutableLiveData()

    init {
        requestParams["pageNumber"] = "$pageNumber"
        fetchPurchases()
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getEmpty(): LiveData<Boolean> {
        return empty
    }

    fun getOrdersLiveData(): LiveData<List<OrderDetailDisplay>> {
        return ordersLiveData
    }

    fun fetchPurchases() {
        requestParams["recent"] = "false"
        viewModelScope.launch {
            // Coroutines in viewModelScope run on the main thread, so this flag is already set
            // when loadNextPage checks it to block overlapping requests.
            loading.value = true
            when(val result = repository.getPurchases(requestParams)) {
                is ApiResult.Success -> handleResponse(result.data as PurchasesResponse)
                else -> {}
            }
            loading.value = false
        }
    }

    private fun handleResponse(response: PurchasesResponse){
        // The next page is derived from the server's page number: a response for page 2 makes
        // loadNextPage send "3".
        pageNumber = response.getPageNumber()
        hasMoreResults = response.areMoreResultsAvailable()
        if(response.hasResults()) {
            orders += toDisplayList(response.orders)
            ordersLiveData.value = orders
        } else {
            // Only ever set to true here; nothing in this class sets it back to false.
            empty.value = true
        }
    }

    fun loadNextPage() {
        if (hasMoreResults && loading.value != true) {
            requestParams["pageNumber"] = (pageNumber + 1).toString()
            fetchPurchases()
        }
    }

    fun sortBy(aSortOrder: SortOrderType) {
        // Clearing drops any earlier orderBy and recent entries, and fetchPurchases adds recent
        // back as "false".
        requestParams.clear();
        orders.clear();
        sortOrder = aSortOrder;

        requestParams["pageNumber"] = "1"
        requestParams["orderBy"] = aSortOrder.shortName
        fetchPurchases()
    }

    fun refresh() {
        requestParams.clear()
        // The accumulated orders are discarded, so page one replaces the list instead of being
        // appended to it.
        orders.clear()
        requestParams["pageNumber"] = "1"
        fetchPurchases()
    }

    fun getSortOrder(): SortOrderType {
        return sortOrder
    }

    fun toDisplayList(list: List<OrderDetail>) =
            OrderDetailDisplayMapper().map(list)


}
