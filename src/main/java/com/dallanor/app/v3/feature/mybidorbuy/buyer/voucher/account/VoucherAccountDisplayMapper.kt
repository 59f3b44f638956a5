package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account

import com.dallanor.app.v3.model.VoucherAccountDisplay
import com.dallanor.app.v3.model.VoucherTransaction
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils

/** Voucher account transactions as rows: the amount, the message, the date, and the order a payment went to. */
object VoucherAccountDisplayMapper {

    @JvmStatic
    fun toDisplayItems(transactions: List<VoucherTransaction>?): List<VoucherAccountDisplay> = transactions.orEmpty().map {
        VoucherAccountDisplay(
                id = it.id,
                // A payment names the order it paid; a redemption or credit has none.
                isForOrderPayment = it.orderId > 0,
                amount = AmountFormatter.format(it.amount),
                message = it.message ?: "",
                transactionDate = DateUtils.formatDate(null, it.transactionTime),
                purposeEntityId = if (it.orderId > 0) it.orderId else -1)
    }
}
