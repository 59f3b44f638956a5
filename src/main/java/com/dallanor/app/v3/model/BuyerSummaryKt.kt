package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * viewedItemsCount alone has no alias. cart and watchlist use aliases that differ from their
 * names. bobbucksBalance is the only Double. No defaults, so every value must be supplied.
 */
data class BuyerSummaryKt(var viewedItemsCount: Int,

                          @FieldAlias("payments")
                          var payments: Int,

                          @FieldAlias("purchases")
                          var purchases: Int,

                          @FieldAlias("questions")
                          var questions: Int,

                          @FieldAlias("cartItemsCount")
                          var cart: Int,

                          @FieldAlias("pendingSNCs")
                          var pendingSNCs: Int,

                          @FieldAlias("feedbackDue")
                          var feedbackDue: Int,

                          @FieldAlias("watchlistCount")
                          var watchlist: Int,

                          @FieldAlias("liveAuctions")
                          var liveAuctions: Int,

                          @FieldAlias("recentOffers")
                          var recentOffers: Int,

                          @FieldAlias("savedSearches")
                          var savedSearches: Int,

                          @FieldAlias("bobbucksBalance")
                          var bobbucksBalance: Double,

                          @FieldAlias("classifiedResponses")
                          var classifiedResponses: Int)
