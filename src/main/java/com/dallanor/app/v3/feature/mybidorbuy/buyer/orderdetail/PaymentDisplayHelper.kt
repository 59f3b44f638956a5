package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Context
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderItem
import com.dallanor.app.v3.model.OrderPaymentOptions
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.Review
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils
import com.dallanor.app.v3.util.UserTypeUtils

/**
 * The order screen's rules on payments and feedback. On each item the buyer's review
 * (buyerReview) is the one the buyer left, the seller's review (sellerReview) the one the seller
 * left.
 */
object PaymentDisplayHelper {

    /** The review [userType] left on [item], or null while none is left. */
    @JvmStatic
    fun ownReview(item: OrderItem, userType: UserType): Review? =
            (if (UserTypeUtils.isBuyer(userType)) item.buyerReview else item.sellerReview)?.takeIf { it.id > 0 }

    /** The review the other party left on [item], or null. */
    @JvmStatic
    fun receivedReview(item: OrderItem, userType: UserType): Review? =
            (if (UserTypeUtils.isBuyer(userType)) item.sellerReview else item.buyerReview)?.takeIf { it.id > 0 }

    /** True when [userType] has already reviewed the item of [bidId]: the feedback is then edited. */
    @JvmStatic
    fun canReview(order: OrderDetail, bidId: Int, userType: UserType): Boolean =
            order.orderItemsList.orEmpty().any { it.bidId == bidId && ownReview(it, userType) != null }

    /** The review of [userType] whose id is [reviewId], as the one review to edit. */
    @JvmStatic
    fun reviewsFor(order: OrderDetail, userType: UserType, reviewId: Int): List<Review> =
            order.orderItemsList.orEmpty().mapNotNull { ownReview(it, userType) }.filter { it.id == reviewId }

    /** A review to write for each item of the order. */
    @JvmStatic
    fun reviews(order: OrderDetail): List<Review> = order.orderItemsList.orEmpty().map { item ->
        Review().apply {
            bidId = item.bidId
            orderId = order.orderId
            tradeId = item.trade?.tradeId ?: 0
            tradeTitle = item.trade?.title
        }
    }

    /** What is still to pay: the total less what was paid. */
    @JvmStatic
    fun totalPaid(order: OrderDetail): Double = order.totalAmount - order.totalPaidAmount

    @JvmStatic
    fun isPaid(order: OrderDetail): Boolean = order.totalAmount > 0 && order.totalPaidAmount >= order.totalAmount

    @JvmStatic
    fun canShowSavedCards(order: OrderDetail): Boolean =
            order.paymentOptions?.isCreditCardActive == true && !order.savedCards.isNullOrEmpty()

    @JvmStatic
    fun hasPaymentOptions(options: OrderPaymentOptions): Boolean = with(options) {
        isCreditCardActive || isEftActive || isCashDepositActive || isVoucherActive || isMobicredActive ||
                isScodeActive || isSnapScanActive || isZapperActive || isMasterpassActive
    }

    /** The seller's note on paying [order] by store voucher credit. */
    @JvmStatic
    fun paymentDescription(order: OrderDetail): String = order.paymentOptions?.voucherDescription ?: ""

    /** "R 100.00 by EFT, Pending" and, with [withDate], when it was made. */
    @JvmStatic
    fun describe(payment: Payment, withDate: Boolean, context: Context): CharSequence {
        val text = "${AmountFormatter.format(payment.amount)} by ${payment.methodDisplayName}, ${payment.statusDisplayName}"
        return if (withDate) "$text (${DateUtils.formatDateTime(context, payment.createdTime)})" else text
    }
}
