package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Simple bean to represent the Fees Model
 */
class Fees(
        @SerializedName("amount") var amount: Double = 0.0,
        @SerializedName("createdDate") var createdDate: String = "",
        @SerializedName("description") var description: String = "",
        @SerializedName("feeTransactionId") var feeTransactionId: Int = 0,
        @SerializedName("tradeId") var tradeId: Int = 0
)
