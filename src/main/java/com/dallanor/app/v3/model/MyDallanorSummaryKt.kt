package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Each summary is required and non-null, since none has a default.
 */
data class MyDallanorSummaryKt(
        @FieldAlias("userSummary")
        var userSummary: User,

        @FieldAlias("buyerSummary")
        var buyerSummary: BuyerSummaryKt,

        @FieldAlias("sellerSummary")
        var sellerSummary: SellerSummaryKt)
