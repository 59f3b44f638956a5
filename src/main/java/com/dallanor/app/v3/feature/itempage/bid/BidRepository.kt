package com.dallanor.app.v3.feature.itempage.bid

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** Places bids on auctions. */
class BidRepository(private val api: BobeApiService) {

    /** A bid of [params] "amount" for "quantity" units on trade "tradeId", as BidViewModel.submitBid puts them. */
    fun placeBid(params: Map<String, String>): LiveData<Resource<Void>> =
            NetworkResource.of(api.submitBid(params.getValue("tradeId").toInt(), params.getValue("amount").toDouble(),
                    params.getValue("quantity").toInt()))
}
