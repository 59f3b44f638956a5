/*
 * Loads offers page by page for either a buyer or a seller and publishes them, together with
 * loading and empty-state flags, as LiveData. fetchOffers sends the current query map to the
 * repository. Each successful response records its page number and whether more pages exist, then
 * appends mapped offers to one growing list. loadNextPage bumps the page parameter before
 * fetching, and reload resets the query and the list so loading starts again at page one.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.offers.list

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.OfferDetailDisplay
import com.dallanor.app.v3.model.OfferListResponse

import kotlinx.coroutines.launch

import com.dallanor.app.v3.feature.mybidorbuy.common.offers.OfferDetailDisplayMapper
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.OfferRepository
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.util.UserTypeUtils

class OfferListViewModel(
    aApplication: Application,
    private val repository: OfferRepository,
) : AndroidViewModel(aApplication) {

    private val application = aApplication

    /**
     * Taken from each response, so loadNextPage always asks for the page after the one last
     * received.
     */
    private var pageNumber = 1
    private var moreResultsAvailable = false
    var userType = UserType.BUYER
    private val queryParams = HashMap<String, String>()

    private val emptyState = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val offers = mutableListOf<OfferDetailDisplay>()
    private val offersLiveData = MutableLiveData<List<OfferDetailDisplay>>()

    init {
        // There is no pageNumber entry at first, so the first request carries only the page size.
        queryParams["resultsPerPage"] = "25"
    }

    fun getLoadingLiveData(): LiveData<Boolean> = loading
    fun getEmptyState(): LiveData<Boolean> = emptyState
    fun getOffersLiveData(): LiveData<List<OfferDetailDisplay>> = offersLiveData

    fun fetchOffers() {
        // On a failed result only the loading flag changes, and the list and empty state stay as
        // they were.
        viewModelScope.launch {
            loading.value = true

            val apiResult = requestOffers()

            if (apiResult is ApiResult.Success) {
                handleResponse(apiResult.data)
            }

            loading.value = false
        }
    }

    private suspend fun requestOffers(): ApiResult<OfferListResponse, ErrorConverter> {
        return if (UserTypeUtils.isBuyer(userType)) {
            repository.getBuyerOffers(queryParams)
        } else {
            repository.getSellerOffers(queryParams)
        }
    }

    private fun handleResponse(aResponse: OfferListResponse) {
        this.pageNumber = aResponse.pageNumber
        this.moreResultsAvailable = aResponse.areMoreResultsAvailable()

        // Reflects only this response, so a page with no results sets it to true.
        emptyState.value = !aResponse.hasResults()

        if (aResponse.hasResults()) {
            offers.addAll(OfferDetailDisplayMapper(application, userType).map(aResponse.offers))
        }
        // Publishes the view model's own accumulating list, not a copy.
        offersLiveData.value = offers
    }

    fun loadNextPage() {
        // For example, after page 2 with more results, pageNumber becomes "3"; a call arriving
        // while a fetch is in flight is ignored.
        if (moreResultsAvailable && loading.value != true) {
            queryParams["pageNumber"] = (pageNumber + 1).toString()

            fetchOffers()
        }
    }

    /** Clears the query and the loaded offers, then fetches the first page again. */
    fun reload() {
        // Both resets happen before the fetch, so the response lands in an empty list with page
        // one requested again.
        queryParams.clear()
        offers.clear()

        queryParams["pageNumber"] = "1"
        queryParams["resultsPerPage"] = "25"

        fetchOffers()
    }
}
