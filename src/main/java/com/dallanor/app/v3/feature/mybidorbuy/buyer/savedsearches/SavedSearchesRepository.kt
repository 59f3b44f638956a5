package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The signed-in user's saved searches: the list a page at a time, a search's email alerts, deleting one. */
class SavedSearchesRepository(private val api: BobeApiService) {

    fun getSavedSearches(params: Map<String, String>) = NetworkResource.of(api.getSavedSearches(params))

    fun updateSavedSearch(savedSearchId: Int, params: Map<String, String>) =
            NetworkResource.of(api.updateEmailFrequencyForSavedSearch(savedSearchId, params))

    fun deleteSavedSearch(savedSearchId: Int) = NetworkResource.of(api.deleteSavedSearch(savedSearchId))
}
