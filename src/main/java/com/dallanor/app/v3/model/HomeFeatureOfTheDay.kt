package com.dallanor.app.v3.model

import unnamed.v87

/**
 * featureTrades may be null, while homeBanner and promoId may not.
 */
data class HomeFeatureOfTheDay(
    @v87("headerBanner") var homeBanner: HomeBanner,
    @v87("featureTrades") var featureTrades: List<Trade>?,
    @v87("featureListingsPromoId") var promoId: Int
)
