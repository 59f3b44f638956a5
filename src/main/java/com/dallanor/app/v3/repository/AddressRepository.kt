package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.FulfillmentOptionsResponse
import com.dallanor.app.v3.model.PargoPointResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.ShippingAddressesResponse
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The buyer's delivery addresses and what can be delivered where. */
class AddressRepository(private val api: BobeApiService) {

    fun getShippingAddresses(): LiveData<Resource<ShippingAddressesResponse>> =
            request { api.getUserShippingAddresses() }

    /** The delivery options of a trade to a place: [request] holds "tradeId" and the query ("postalCode", "suburb"). */
    fun getFulfillmentOptions(request: Map<String, String>): LiveData<Resource<FulfillmentOptionsResponse>> {
        val query = HashMap(request)
        val tradeId = query.remove("tradeId") ?: ""
        return request { api.getFulfillmentOptionsByPostalCode(tradeId, query) }
    }

    fun getPointsByPostCode(postCode: String): LiveData<Resource<PargoPointResponse>> =
            request { api.getPargoPointsByPostalCode(postCode) }

    /** Pickup points near [coordinates] ("lat", "long"). */
    fun getPointsByLocation(coordinates: Map<String, Double>): LiveData<Resource<PargoPointResponse>> =
            request { api.getPargoPointsByLocation(coordinates["lat"] ?: 0.0, coordinates["long"] ?: 0.0) }

    private fun <T> request(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> =
            object : NetworkResource<T>() {
                override fun createCall(): LiveData<ApiResponse<T>> = call()
            }.asLiveData
}
