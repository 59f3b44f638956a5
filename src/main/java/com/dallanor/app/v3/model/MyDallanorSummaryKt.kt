/*
 * Gson maps one summary response that joins the user's profile with buyer and seller summaries.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * All three parts are required constructor arguments with no defaults.
 */
data class MyDallanorSummaryKt(
        @SerializedName("userSummary")
        var userSummary: User,

        @SerializedName("buyerSummary")
        var buyerSummary: BuyerSummaryKt,

        @SerializedName("sellerSummary")
        var sellerSummary: SellerSummaryKt)
