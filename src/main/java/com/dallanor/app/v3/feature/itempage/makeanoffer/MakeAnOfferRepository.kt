package com.dallanor.app.v3.feature.itempage.makeanoffer

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.OfferDetail
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** Sends a buyer's offer on a listing; the answer is the offer as made. */
class MakeAnOfferRepository(private val api: BobeApiService) {

    fun makeOffer(tradeId: Int, params: Map<String, String>): LiveData<Resource<OfferDetail>> =
            NetworkResource.of(api.submitOffer(tradeId, params))
}
