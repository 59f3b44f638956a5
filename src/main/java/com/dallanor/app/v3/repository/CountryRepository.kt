/*
 * Requests the country list and maps each Resource of the response to a Resource of its countries.
 * The status and HTTP code carry over, so callers get loading, then success or error.
 */
package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.model.Country
import com.dallanor.app.v3.model.CountryListResponse
import com.dallanor.app.v3.model.Errors
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The countries a user can live in, as the server lists them. */
class CountryRepository(private val api: BobeApiService) {

    fun getCountries(): LiveData<Resource<List<Country>>> {
        val request = object : NetworkResource<CountryListResponse>() {
            override fun createCall() = api.getCountries()
        }.asLiveData
        return Transformations.map(request) { resource ->
            when (resource.resourceStatus) {
                // A success without a body gives a success whose list is null.
                ResourceStatus.SUCCESS -> Resource.success(resource.response?.countries, resource.code)
                // Missing errors become an empty Errors. The code is kept, for example 0 when no
                // answer came.
                ResourceStatus.ERROR -> Resource.errors(resource.errors ?: Errors(), resource.code)
                else -> Resource.loading()
            }
        }
    }
}
