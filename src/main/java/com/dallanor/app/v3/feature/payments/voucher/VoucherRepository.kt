package com.dallanor.app.v3.feature.payments.voucher

import com.dallanor.app.v3.network.kt.NewApiService

/** Paying an order with the buyer's store voucher credit. */
class VoucherRepository(private val api: NewApiService) {

    /** The voucher balance and the part of it suggested for [orderId]. */
    suspend fun getSuggestedAmount(orderId: Int) = api.getVoucherSuggestedAmount(orderId)

    suspend fun pay(orderId: Int, params: Map<String, String>) = api.submitOrderPaymentVoucher(orderId, params)
}
