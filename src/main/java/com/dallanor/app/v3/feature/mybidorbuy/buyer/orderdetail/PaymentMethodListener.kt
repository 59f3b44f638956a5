package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import com.dallanor.app.v3.enums.PaymentMethod

/** Told when the buyer picks one of the order's payment methods. */
interface PaymentMethodListener {

    fun selectPaymentMethod(aMethod: PaymentMethod)
}
