package com.dallanor.app.v3.feature.mybidorbuy.bottomsheet

import com.dallanor.app.v3.network.kt.NewApiService

/** The signed-in user's buyer and seller summary for the My area. */
class MyBidorbuyRepository(private val api: NewApiService) {

    suspend fun getMyDallanorSummary() = api.getMyDallanorSummary()
}
