/*
 * Suggested trades plus their promo id, read from the suggestedTradesPromoId key.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class HomeSuggestedListings(
    @SerializedName("trades") val trades: List<Trade>?,
    @SerializedName("suggestedTradesPromoId") val promoId: Int
)
