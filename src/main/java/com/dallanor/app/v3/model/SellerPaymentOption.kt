package com.dallanor.app.v3.model

import com.dallanor.app.v3.enums.PaymentMethod

/**
 * Represents payment method as well as meta information about the payment method.
 */
data class SellerPaymentOption(
    var locked: Boolean,
    var active: Boolean,
    var saleNote: String = "",
    var itemNote: String = "",
    var method: PaymentMethod,
    var required: Boolean = false
)
