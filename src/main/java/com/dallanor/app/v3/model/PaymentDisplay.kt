package com.dallanor.app.v3.model

/**
 * PaymentDisplay
 *
 */
data class PaymentDisplay(
        var id                   : Int = 0,
        var drawableId           : Int = 0,
        var formattedDate        : String? = null,
        var receiver             : User? = null,
        var isForOrderPayment    : Boolean = false,
        var purposeEntityId      : Int = 0,
        var formattedAmount      : String? = null,
        var formattedReference   : String? = null,
        var formattedStatus      : CharSequence? = null
)
