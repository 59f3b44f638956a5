package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import com.dallanor.app.v3.network.kt.NewApiService

/** One order as its buyer or its seller sees it, and replies to the feedback left on it. */
class OrderDetailRepository(private val api: NewApiService) {

    suspend fun getBuyerOrderDetail(orderId: Int) = api.getBuyerOrderDetail(orderId)

    suspend fun getSellerOrderDetail(orderId: Int) = api.getSellerOrderDetail(orderId)

    suspend fun sendBuyerReply(reviewId: Int, text: String) = api.replyToFeedbackBuyer(reviewId, text)

    suspend fun sendSellerReply(reviewId: Int, text: String) = api.replyToFeedbackSeller(reviewId, text)
}
