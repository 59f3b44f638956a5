/*
 * Every field has a default, so it can be built empty; purposeEntityId starts at -1.
 */
package com.dallanor.app.v3.model

data class VoucherAccountDisplay(
    var id: Int = 0,
    var isForOrderPayment: Boolean = false,
    var amount: String = "",
    var message: CharSequence = "",
    var transactionDate: String? = "",
    var purposeEntityId: Int = -1
)
