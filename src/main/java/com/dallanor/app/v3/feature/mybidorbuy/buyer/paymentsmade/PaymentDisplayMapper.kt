/*
 * Maps payments one to one into PaymentDisplay rows, formatting the amount and the date and
 * choosing the method's icon.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.PaymentDisplay
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils

/** A payments-made row per payment: method icon, date, amount, reference, status and what it paid. */
class PaymentDisplayMapper {

    /**
     * An unknown or null method falls back to the UNSPECIFIED icon, and the purpose "order"
     * matches in any case. The reference is trimmed at both ends, so a null purpose name with
     * entity 512 gives "512", and "Order" with 512 gives "Order 512".
     */
    fun map(payments: List<Payment>): List<PaymentDisplay> = payments.map { payment ->
        PaymentDisplay(
                id = payment.id,
                drawableId = PaymentMethod.getValueOrDefault(payment.method ?: "", PaymentMethod.UNSPECIFIED).methodDrawable,
                formattedDate = DateUtils.format(payment.createdTime),
                receiver = payment.receiver,
                isForOrderPayment = "ORDER".equals(payment.purpose, true),
                purposeEntityId = payment.purposeEntityId,
                formattedAmount = AmountFormatter.format(payment.amount),
                formattedReference = "${payment.purposeDisplayName ?: ""} ${payment.purposeEntityId}".trim(),
                formattedStatus = payment.statusDisplayName)
    }
}
