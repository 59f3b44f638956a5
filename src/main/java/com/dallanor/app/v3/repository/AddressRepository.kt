package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.CountryListResponse
import com.dallanor.app.v3.model.PostalCodeFinderResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.ShippingAddressesResponse
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The signed-in user's delivery addresses, the country list and the postal-code finder. */
class AddressRepository(private val api: BobeApiService) {

    fun getShippingAddresses(): LiveData<Resource<ShippingAddressesResponse>> =
            request { api.userShippingAddresses }

    /** Makes the address the params name the default one. */
    fun updateShippingAddresses(params: HashMap<String, String>): LiveData<Resource<Void>> =
            request { api.makeShippingAddressDefault(params) }

    /** Adds an address (id -1) or updates the one the params name; answers the saved address. */
    fun saveShippingAddress(params: HashMap<String, String>): LiveData<Resource<Address>> =
            request { api.updateAddress(params) }

    fun removeShippingAddress(address: Address): LiveData<Resource<Void>> =
            request { api.deleteShippingAddress(address.shippingAddressId) }

    fun getCountries(): LiveData<Resource<CountryListResponse>> = request { api.countries }

    fun findPostalCodes(suburb: String): LiveData<Resource<PostalCodeFinderResponse>> =
            request { api.findPostalCodeBySuburb(suburb) }

    private fun <T> request(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> =
            object : NetworkResource<T>() {
                override fun createCall() = call()
            }.asLiveData
}
