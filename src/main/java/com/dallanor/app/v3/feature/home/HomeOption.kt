package com.dallanor.app.v3.feature.home

/** The shortcuts of the home menu. */
enum class HomeOption {
    SHOP_BY_CATEGORY,
    STORES,
    PROMOTIONS,
    PURCHASES,
    WATCHLIST
}
