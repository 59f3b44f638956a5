/*
 * Validates a typed amount against voucherBalance on each assignment and puts the message in
 * amountError, where empty text means valid.
 */
package com.dallanor.app.v3.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import com.dallanor.app.v3.util.isZeroOrLess

class AmountRequest(amount: String = "") : BaseObservable() {

    val amountError = ObservableField<String>()

    /**
     * This value is read only during validation, so set it before amount.
     */
    var voucherBalance: Double = 0.0

    @get:Bindable
    var amount: String = amount
        set(value) {
            field = value
            amountError.set(validateAmount())
            notifyChange()
        }

    private fun validateAmount(): String  = try {
        with(amount.toDouble()) {
            when {
                isZeroOrLess() -> "Please enter an amount greater than 0"
                this > voucherBalance -> "Amount exceeds voucher balance"
                else -> ""
            }
        }
    } catch (e: java.lang.NumberFormatException) {
        "Please enter a valid amount"
    }

    /**
     * A null amountError means the setter never ran, as with the constructor value, so validation
     * runs here directly.
     */
    val isValid: Boolean get() = (amountError.get() ?: validateAmount()).isEmpty()

}
