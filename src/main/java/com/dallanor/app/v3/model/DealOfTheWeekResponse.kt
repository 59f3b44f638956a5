/*
 * Carries weekly deal data from JSON: nullable trade and category lists, plus a category id and
 * banner string.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class DealOfTheWeekResponse(@field:SerializedName("dotwTrades") var trades: List<Trade>?,
                                 @field:SerializedName("categories") var categories: List<Category>?,
                                 @field:SerializedName("dotwCategoryId") var categoryId: Int,
                                 @field:SerializedName("dotwBanner") var banner: String)
