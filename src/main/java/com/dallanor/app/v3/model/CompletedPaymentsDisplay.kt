/*
 * Display values for one completed payment, kept as text except paymentStatusIconColor, which is
 * an Int.
 */
package com.dallanor.app.v3.model

data class CompletedPaymentsDisplay(
        var date: String = "",
        var amount: String = "",
        var status: String = "",
        var reference: String = "",
        var paymentStatusIconColor: Int = 0,
        var paymentStatusIcon: CharSequence = ""
)
