/*
 * Builds display models from OrderDetail and Payment, formatting amounts with AmountFormatter and
 * dates with DateUtils. The optional context is used for the order rows' dates and for the payment
 * status icon; without a context the icon text is empty. Orders and payments are mapped one to
 * one, in their given order.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Context
import com.dallanor.app.R
import com.dallanor.app.v3.enums.OrderStatus
import com.dallanor.app.v3.enums.PaymentStatus
import com.dallanor.app.v3.model.CompletedPaymentsDisplay
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderDetailDisplay
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.PaymentsMadeDisplay
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils

/** Turns orders and their payments into the texts the purchases list and the order screen show. */
class OrderDetailDisplayMapper(private val context: Context? = null) {

    /** A purchases row per order: its number, date, status, total and first item. */
    fun map(orders: List<OrderDetail>): List<OrderDetailDisplay> = orders.map { order ->
        val items = order.orderItemsList ?: emptyList()
        OrderDetailDisplay().apply {
            orderId = order.orderId
            // orderId 1234 gives "Order 1234"; the word is a fixed string, not a resource.
            orderIdString = "Order ${order.orderId}"
            orderDate = DateUtils.formatDate(context, order.bidWonCheckoutTime)
            // A status the enum does not know falls back to NOT_PAID.
            orderStatus = OrderStatus.getValueOrDefault(order.status, OrderStatus.NOT_PAID)
            orderItemsList = items
            isCheckedOut = order.isCheckedOut
            setOrderCancelled(order.isCancelled)
            orderTotalAmount = AmountFormatter.format(order.totalAmount)
            totalPaidAmount = AmountFormatter.format(order.totalPaidAmount)
            // The row shows only the first item. Three items set the flag and give "+ 2 more"; one
            // item or none give no flag and empty text.
            setDisplayMoreMoreItems(items.size > 1)
            moreItemsText = if (items.size > 1) "+ ${items.size - 1} more" else ""
        }
    }

    /** A row of the order's completed payments. */
    fun mapPayments(payments: List<Payment>): List<CompletedPaymentsDisplay> = payments.map(::mapPayment)

    fun mapPayment(payment: Payment): CompletedPaymentsDisplay {
        // A null status is read as an empty name, so it falls to the UNSPECIFIED default. Only
        // COMPLETED counts as done.
        val completed = PaymentStatus.getValueOrDefault(payment.status ?: "", PaymentStatus.UNSPECIFIED) == PaymentStatus.COMPLETED
        // Completed payments get sea green with the success icon, and all others get orange with
        // the exclamation mark. The date here comes from DateUtils.format, without the context.
        return CompletedPaymentsDisplay(
                date = DateUtils.format(payment.createdTime),
                amount = AmountFormatter.format(payment.amount),
                status = payment.statusDisplayName ?: "",
                reference = payment.methodDisplayName ?: "",
                paymentStatusIconColor = if (completed) R.color.sea_green else R.color.orange,
                paymentStatusIcon = context?.getString(if (completed) R.string.font_icon_success else R.string.font_awesome_exclamation_mark) ?: "")
    }

    /** A row of the payments made on the order (seller view). */
    fun toPaymentsMadeDisplay(payment: Payment) = PaymentsMadeDisplay(
            paymentAmount = AmountFormatter.format(payment.amount),
            paymentStatus = payment.statusDisplayName,
            paymentDate = DateUtils.formatDate(context, payment.createdTime),
            paymentType = payment.methodDisplayName ?: "",
            paymentReference = payment.methodTransactionId ?: "",
            paymentCompleted = PaymentStatus.getValueOrDefault(payment.status ?: "", PaymentStatus.UNSPECIFIED) == PaymentStatus.COMPLETED)
}
