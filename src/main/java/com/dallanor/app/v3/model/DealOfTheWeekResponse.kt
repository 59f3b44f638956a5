package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Only trades and categories may be null; check them before iterating.
 */
data class DealOfTheWeekResponse(@field:FieldAlias("dotwTrades") var trades: List<Trade>?,
                                 @field:FieldAlias("categories") var categories: List<Category>?,
                                 @field:FieldAlias("dotwCategoryId") var categoryId: Int,
                                 @field:FieldAlias("dotwBanner") var banner: String)
