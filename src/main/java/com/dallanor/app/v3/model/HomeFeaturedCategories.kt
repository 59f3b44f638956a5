/*
 * Describes one featured category slot, with its display text, colours, image, link and trades,
 * deserialised from JSON by Gson.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Gson fills these fields reflectively, so a key missing from the JSON can leave a non-null-typed
 * field such as featuredCategoryTrades null, or slot at 0.
 */
data class HomeFeaturedCategories(
    @SerializedName("backgroundColor") var backgroundColor: String,
    @SerializedName("callToActionColor") var callToActionColor: String,
    @SerializedName("copyText1") var copyText1: String,
    @SerializedName("copyText2") var copyText2: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("name") var name: String,
    @SerializedName("slot") var slot: Int,
    @SerializedName("tagColor") var tagColor: String,
    @SerializedName("title") var title: String,
    @SerializedName("url") var url: String,
    @SerializedName("featuredCategoryTrades") var featuredCategoryTrades: List<Trade>,
    @SerializedName("categoryId") var categoryId: Int
)
