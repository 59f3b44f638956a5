/*
 * Enumerates the filter kinds, from listing type and condition to price bounds and locations.
 */
package com.dallanor.app.v3.enums

enum class FilterType {
    LISTING_TYPE,
    CATEGORY,
    CONDITION,
    ITEM_LOCATION,
    DELIVERY,
    SELLER_TYPE,
    PAYMENT,
    MIN_PRICE,
    SEARCH_WITHIN_RESULTS,
    MAX_PRICE,
    WARRANTY_GUARANTEE,
    SELLER_LOCATION
}
