/*
 * Holds the amount and CVV typed into a data-bound form and validates each one whenever it is set.
 * Error text is published through observable fields. Each setter runs its validator before
 * notifying the binding, so the error is already current when the view refreshes. isValid runs
 * both validators again, which covers fields that were never edited.
 */
package com.dallanor.app.v3.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import com.dallanor.app.v3.util.isZeroOrLess

class SavedCardRequest(private var _cvv: String = "", private var _amount: String = "") : BaseObservable() {
    @get:Bindable
    var amount: String
        get() {
            return _amount
        }
        set(value) {
            _amount = value
            validateAmount()
            // data binding id of the amount property
            notifyPropertyChanged(10)
        }

    val cvvError = ObservableField<String>()
    val amountError = ObservableField<String>()

    @get:Bindable
    var cvv: String
        get() {
            return _cvv
        }
        set(value) {
            _cvv = value
            validateCvv()
            // data binding id of the cvv property
            notifyPropertyChanged(33)
        }

    private fun validateAmount() {
        try {
            if (amount.toDouble().isZeroOrLess())
                amountError.set("Please enter an amount greater than 0")
            else amountError.set("")

        } catch (ex: NumberFormatException) {
            amountError.set("Please enter a valid amount")
        }
    }

    private fun validateCvv() {
        // Only emptiness is checked here, so any non-empty text clears the error whatever its
        // length or characters.
        cvvError.set(if (cvv.isEmpty()) "The card verification number must be supplied" else "")
    }

    /**
     * Refreshes both error fields first, then reports whether both of them are empty.
     */
    fun isValid(): Boolean {
        validateAmount()
        validateCvv()
        return amountError.get().isNullOrEmpty() && cvvError.get().isNullOrEmpty()
    }

    override fun toString(): String {
        return "Amount $amount \n CVV $cvv"
    }
}
