/*
 * Holds two lists of sliding banners, top and bottom, which Gson maps from the slidingBannersTop
 * and slidingBannersBottom keys.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class SlidingBanners(
        @SerializedName("slidingBannersBottom")
        val bannersBottom: List<SlidingBanner>,

        @SerializedName("slidingBannersTop")
        val bannersTop: List<SlidingBanner>)
