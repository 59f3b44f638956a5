package com.dallanor.app.v3.feature.home

import android.graphics.Color
import com.dallanor.app.databinding.HomeSpecialOfTheDayBannerBinding
import com.dallanor.app.v3.model.HomeBanner

/** Shows the feature-of-the-day banner: its texts and the colours the banner names. */
fun HomeSpecialOfTheDayBannerBinding.bind(aBanner: HomeBanner) {
    banner = aBanner
    clickArea.setBackgroundColor(parseBannerColor(aBanner.backgroundColor, Color.LTGRAY))
    copyText.setTextColor(parseBannerColor(aBanner.copyTextColor, Color.BLACK))
    callToAction.setBackgroundColor(parseBannerColor(aBanner.callToActionColor, Color.DKGRAY))
    callToAction.setTextColor(parseBannerColor(aBanner.callToActionTextColor, Color.WHITE))
    executePendingBindings()
}

/** A banner colour such as "#FF8800"; [fallback] when it is missing or not a colour. */
internal fun parseBannerColor(aColor: String?, fallback: Int): Int =
        try {
            if (aColor.isNullOrBlank()) fallback else Color.parseColor(aColor.trim())
        } catch (e: IllegalArgumentException) {
            fallback
        }
