/*
 * Holds per-buyer counters and one Double balance, which Gson reads from JSON using the
 * @SerializedName keys.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * viewedItemsCount has no annotation, so Gson matches it by its own property name, while cart and
 * watchlist come from cartItemsCount and watchlistCount. Gson sets fields reflectively, so a key
 * missing from the JSON leaves that Int at 0 and bobbucksBalance at 0.0.
 */
data class BuyerSummaryKt(var viewedItemsCount: Int,

                          @SerializedName("payments")
                          var payments: Int,

                          @SerializedName("purchases")
                          var purchases: Int,

                          @SerializedName("questions")
                          var questions: Int,

                          @SerializedName("cartItemsCount")
                          var cart: Int,

                          @SerializedName("pendingSNCs")
                          var pendingSNCs: Int,

                          @SerializedName("feedbackDue")
                          var feedbackDue: Int,

                          @SerializedName("watchlistCount")
                          var watchlist: Int,

                          @SerializedName("liveAuctions")
                          var liveAuctions: Int,

                          @SerializedName("recentOffers")
                          var recentOffers: Int,

                          @SerializedName("savedSearches")
                          var savedSearches: Int,

                          @SerializedName("bobbucksBalance")
                          var bobbucksBalance: Double,

                          @SerializedName("classifiedResponses")
                          var classifiedResponses: Int)
