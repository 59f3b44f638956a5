package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * The summary details of the user profile seller.
 */
data class SellerSummaryKt(@SerializedName("sales")
                           var sales: Int,

                           @SerializedName("listings")
                           var listings: Int,

                           @SerializedName("questions")
                           var questions: Int,

                           @SerializedName("feedbackDue")
                           var feedbackDue: Int,

                           @SerializedName("pendingSNCs")
                           var pendingSNCs: Int,

                           @SerializedName("recentOffers")
                           var recentOffers: Int,

                           @SerializedName("balance")
                           var accountBalance: Double)
