package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Paypal Currency
 */
data class PayPalCurrency (
        @SerializedName(value = "displayName") val displayName : String,
        @SerializedName(value = "name")        val name        : String,
        @SerializedName(value = "id")          val id          : Int
)
