package com.dallanor.app.v3.feature.checkout

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.CheckoutResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/**
 * The checkout's requests, one per step: the order to check out, its shipping options for the
 * chosen address, the review with its totals, and the confirmation that places the order.
 */
class CheckoutRepository(private val api: BobeApiService) {

    /** The order for a bid, for trades ("tradeIds") or an existing order ("orderId"). */
    fun getOrder(query: HashMap<String, String>): LiveData<Resource<CheckoutResponse>> =
            NetworkResource.of(api.getCheckoutData(HashMap(query)))

    /** The quantities, prompts and address sent; the shipping options and costs come back. */
    fun updateCheckout(params: HashMap<String, String>): LiveData<Resource<CheckoutResponse>> =
            NetworkResource.of(api.getCheckoutShippingData(HashMap(params)))

    /** The shipping chosen; the order to review, with its totals, comes back. */
    fun confirmOrder(params: HashMap<String, String>): LiveData<Resource<CheckoutResponse>> =
            NetworkResource.of(api.getCheckoutReviewData(HashMap(params)))

    /** Places the reviewed order. */
    fun submitOrder(params: HashMap<String, String>): LiveData<Resource<CheckoutResponse>> =
            NetworkResource.of(api.confirmOrder(HashMap(params)))
}
