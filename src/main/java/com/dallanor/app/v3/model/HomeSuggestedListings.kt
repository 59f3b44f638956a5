package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Same shape as HomeFeaturedListings, but promoId comes from suggestedTradesPromoId.
 */
data class HomeSuggestedListings(
    @v87("trades") val trades: List<Trade>?,
    @v87("suggestedTradesPromoId") val promoId: Int
)
