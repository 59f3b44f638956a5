/*
 * Holds a PayPal account id and currency as observable data-binding state. Each setter stores its
 * value and notifies bound views, and setAccountId also refreshes accountIdError, where empty text
 * means no error. isValid requires a non-empty id and a currency whose id is not -1.
 */
package com.dallanor.app.v3.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableField

class PayPalRequest(private var _accountId: String = "",
                    private var _currency: PayPalCurrency? = null) : BaseObservable() {
    val accountIdError: ObservableField<String> = ObservableField()

    @Bindable
    fun getAccountId(): String {
        return _accountId
    }

    fun setAccountId(value: String) {
        _accountId = value
        accountIdError.set(if (getAccountId().isEmpty()) "PayPal account i.d. must be specified" else "")
        // binding id of the accountId property
        notifyPropertyChanged(3)
    }

    @Bindable
    fun getCurrency(): PayPalCurrency? {
        return _currency
    }

    fun setCurrency(value: PayPalCurrency?) {
        _currency = value
        // binding id of the currency property
        notifyPropertyChanged(32)
    }

    fun isValid(): Boolean {
        // A currency with id -1 counts as not chosen, the same as a null currency.
        return getAccountId().isNotEmpty() && (getCurrency() != null && getCurrency()?.id != -1)
    }

    public override fun toString(): String {
        return "Account id: " + getAccountId() + " \n Currency: " + getCurrency()?.displayName
    }
}
