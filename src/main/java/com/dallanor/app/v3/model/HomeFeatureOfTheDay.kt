/*
 * Groups a header HomeBanner with the day's featured trades and a promo id, read from the
 * headerBanner, featureTrades and featureListingsPromoId keys.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class HomeFeatureOfTheDay(
    @SerializedName("headerBanner") var homeBanner: HomeBanner,
    @SerializedName("featureTrades") var featureTrades: List<Trade>?,
    @SerializedName("featureListingsPromoId") var promoId: Int
)
