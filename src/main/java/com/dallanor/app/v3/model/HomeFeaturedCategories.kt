package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Unlike the other home sections, featuredCategoryTrades cannot be null here; slot and categoryId
 * are non-nullable Ints, and all fields can be reassigned.
 */
data class HomeFeaturedCategories(
    @v87("backgroundColor") var backgroundColor: String,
    @v87("callToActionColor") var callToActionColor: String,
    @v87("copyText1") var copyText1: String,
    @v87("copyText2") var copyText2: String,
    @v87("displayName") var displayName: String,
    @v87("imageUrl") var imageUrl: String,
    @v87("name") var name: String,
    @v87("slot") var slot: Int,
    @v87("tagColor") var tagColor: String,
    @v87("title") var title: String,
    @v87("url") var url: String,
    @v87("featuredCategoryTrades") var featuredCategoryTrades: List<Trade>,
    @v87("categoryId") var categoryId: Int
)
