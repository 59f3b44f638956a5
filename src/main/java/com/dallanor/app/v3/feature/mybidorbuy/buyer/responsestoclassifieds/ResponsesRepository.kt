package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The classifieds the buyer responded to, a page at a time. */
class ResponsesRepository(private val api: BobeApiService) {

    fun getResponsesToClassifieds(params: Map<String, String>) = NetworkResource.of(api.getResponsesToClassifieds(params))
}
