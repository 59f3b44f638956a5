package com.dallanor.app.v3.model

/**
 * Payment Display model
 */
data class PaymentsMadeDisplay(
        var paymentAmount            : String           = "",
        var paymentStatus            : String?          = "",
        var paymentDate              : String           = "",
        var paymentType              : String           = "",
        var paymentReference         : String           = "",
        var paymentCompleted         : Boolean          = false,
        var paymentMadeToSeller      : CharSequence     = "",
        var newItemsAddedToOrder     : Boolean          = false
)
