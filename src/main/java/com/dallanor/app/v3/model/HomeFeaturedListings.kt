package com.dallanor.app.v3.model

import unnamed.v87

/**
 * trades may be null; unlike the banner models, these fields are read-only.
 */
data class HomeFeaturedListings(
    @v87("trades") val trades: List<Trade>?,
    @v87("featuredListingsPromoId") val promoId: Int
)
