package com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases

import com.dallanor.app.v3.network.kt.NewApiService

/** The signed-in buyer's orders, a page at a time. */
class PurchasesRepository(private val api: NewApiService) {

    suspend fun getPurchases(params: Map<String, String>) = api.getBuyerPurchases(params)
}
