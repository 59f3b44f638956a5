package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** One SNC: its options resolved from its token, and the option the user submits. */
class SncRepository(private val api: BobeApiService) {

    fun fetchDetail(token: String) = NetworkResource.of(api.getSncOptions(token))

    fun submitOption(token: String, optionId: Int) = NetworkResource.of(api.submitSncOption(token, optionId.toString()))
}
