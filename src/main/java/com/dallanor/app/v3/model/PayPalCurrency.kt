package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Paypal Currency
 */
data class PayPalCurrency (
        @FieldAlias(value = "displayName") val displayName : String,
        @FieldAlias(value = "name")        val name        : String,
        @FieldAlias(value = "id")          val id          : Int
)
