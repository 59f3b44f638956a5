/*
 * Mutable view state holding an image, price text, trade, order item, description and feedback
 * texts, plus visibility flags and an optional click listener. Every property has a default, so it
 * can be built empty and filled later.
 */
package com.dallanor.app.v3.model

import com.dallanor.app.v3.feature.common.TradeClickListener

data class DetailDisplay(var image: Image? = null,
                         var price: CharSequence = "",
                         var trade: DisplayTrade? = null,
                         var orderItemD: OrderItem? = null,
                         var orderDescriptionText: String = "",
                         var separatorVisible: Boolean = false,
                         var buyerFeedbackText: CharSequence? = "",
                         var sellerFeedbackText: CharSequence? = "",
                         var shouldShowSellerReviewText: Boolean = false,
                         var shouldShowBuyerReviewText: Boolean = false,
                         var tradeClickCallback: TradeClickListener? = null)
