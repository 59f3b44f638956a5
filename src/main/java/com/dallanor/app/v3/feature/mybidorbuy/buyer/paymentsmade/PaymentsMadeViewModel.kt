/*
 * Loads the buyer's payments page by page from the repository and publishes the growing list
 * through LiveData. Construction requests page one at once. Each successful response records the
 * page number and whether more pages exist, and loadNextPage uses both to request the following
 * page through the same query map. applySortOrder resets the map and the list, then starts again
 * from page one with an orderBy parameter.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.PaymentDisplay
import com.dallanor.app.v3.model.PaymentsMadeResponse
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult

class PaymentsMadeViewModel(aRepository: PaymentsMadeRepository):ViewModel() {

    private val repository: PaymentsMadeRepository = aRepository
    private var pageNumber = 1
    private var hasMoreResults = false
    /**
     * Shared query for every fetch: it always holds pageNumber, plus orderBy once a sort order has
     * been applied.
     */
    private val queryParams = HashMap<String, String>()
    var sortOrder: SortOrderType = SortOrderType.MAGIC
        private set
    private var _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = _loadingState
    private var payments: MutableList<PaymentDisplay> = ArrayList()
    private var _paymentsLiveData = MutableLiveData<List<PaymentDisplay>>()
    val paymentsLiveData: LiveData<List<PaymentDisplay>>
        get() = _paymentsLiveData

    fun fetchPayments()
    {
        viewModelScope.launch {
            // Results other than Success are dropped, leaving the list and the page state as they
            // were.
            val response: ApiResult<PaymentsMadeResponse, ErrorConverter> = repository.getPayments(queryParams)
            if (response is ApiResult.Success) {
                handleResponse(response.data)
            }
        }
    }

    private fun handleResponse(response: PaymentsMadeResponse){

        pageNumber = response.pageNumber
        hasMoreResults = response.areMoreResultsAvailable()
        if(response.hasResults())
        {
            payments.addAll(PaymentDisplayMapper().map(response.payments))
            // The same mutable list instance is emitted each time, so observers get all pages
            // loaded so far.
            _paymentsLiveData.value = payments
        }
        else{
            // An empty page sets loadingState to true and leaves the list unchanged.
            _loadingState.value=true;
        }
    }
    fun loadNextPage(){
        if (hasMoreResults) {
            // If the last response reported page 3, this stores "4" and fetches. When no more
            // results are available, the call does nothing.
            queryParams.put("pageNumber", (pageNumber + 1).toString())
            fetchPayments()
        }
    }

    fun applySortOrder(aSortOrder: SortOrderType){

        queryParams.clear()
        payments.clear()
        sortOrder = aSortOrder
        queryParams.put("pageNumber", "1")
        queryParams.put("orderBy", aSortOrder.shortName)
        fetchPayments()

    }

    init {
        queryParams.put("pageNumber",pageNumber.toString())
        fetchPayments()
    }



}
