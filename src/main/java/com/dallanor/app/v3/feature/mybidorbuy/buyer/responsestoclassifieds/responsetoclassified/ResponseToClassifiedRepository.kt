package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** One response to a classified: the item, its seller and the buyer's message (the bid). */
class ResponseToClassifiedRepository(private val api: BobeApiService) {

    fun getResponseToClassified(bidId: Long) = NetworkResource.of(api.getResponseToClassifid(bidId))
}
