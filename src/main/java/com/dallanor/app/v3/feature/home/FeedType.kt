package com.dallanor.app.v3.feature.home

/**
 * The home feeds that show trade cards; a watch result is routed back to the feed's adapter by
 * this type.
 */
enum class FeedType {
    FEATURED_CATEGORY_ONE,
    FEATURED_CATEGORY_TWO,
    FEATURED_ITEMS,
    SUGGESTED_ITEMS,
    VIEWED_TRADES
}
