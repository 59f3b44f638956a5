package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The SNCs (sale-not-completed cases) that need the user's action, a page at a time. */
class SncsRepository(private val api: BobeApiService) {

    fun fetchSncs(params: Map<String, String>) = NetworkResource.of(api.getSncs(params))
}
