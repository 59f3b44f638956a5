package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import com.dallanor.app.v3.network.kt.NewApiService

/** The payments the signed-in buyer made, a page at a time. */
class PaymentsMadeRepository(private val api: NewApiService) {

    suspend fun getPayments(params: Map<String, String>) = api.getBuyerPaymentsMade(params)
}
