/*
 * Featured listing trades plus their promo id, with trades typed as nullable.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class HomeFeaturedListings(
    @SerializedName("trades") val trades: List<Trade>?,
    @SerializedName("featuredListingsPromoId") val promoId: Int
)
