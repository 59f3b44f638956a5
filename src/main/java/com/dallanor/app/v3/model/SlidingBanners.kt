package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Holds the top and bottom banner lists under the slidingBanners aliases.
 */
data class SlidingBanners(
        @FieldAlias("slidingBannersBottom")
        val bannersBottom: List<SlidingBanner>,

        @FieldAlias("slidingBannersTop")
        val bannersTop: List<SlidingBanner>)
