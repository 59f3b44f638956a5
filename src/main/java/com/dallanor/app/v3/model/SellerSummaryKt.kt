package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * The summary details of the user profile seller.
 */
data class SellerSummaryKt(@FieldAlias("sales")
                           var sales: Int,

                           @FieldAlias("listings")
                           var listings: Int,

                           @FieldAlias("questions")
                           var questions: Int,

                           @FieldAlias("feedbackDue")
                           var feedbackDue: Int,

                           @FieldAlias("pendingSNCs")
                           var pendingSNCs: Int,

                           @FieldAlias("recentOffers")
                           var recentOffers: Int,

                           @FieldAlias("balance")
                           var accountBalance: Double)
