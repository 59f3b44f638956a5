/*
 * Drives a voucher payment screen. setOrderDetail stores the order, fetches a suggested amount and
 * balance for it and publishes a payment description, and pay then submits the entered amount.
 * Both requests run in viewModelScope, set loading around the call and send failures through
 * handleError. setOrderDetail must come first, because orderId reads the lateinit orderDetail. The
 * calls share amountRequest (amount, balance, field error), amountEditable and the pay-enabled
 * flag.
 */
package com.dallanor.app.v3.feature.payments.voucher

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallanor.app.R
import com.dallanor.app.v3.model.AmountRequest
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.VoucherSuggestedAmount
import kotlinx.coroutines.launch
import java.util.Locale
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.PaymentDisplayHelper
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.OptionLabelFormatter

class VoucherViewModelKt constructor(
    private val application: Application,
    val repository: VoucherRepository
) : ViewModel() {

    private val _payEnabled = MutableLiveData<Boolean>(true)
    private val _description = MutableLiveData<String>()
    val description: LiveData<String>
        get() = _description
    val payEnabled: LiveData<Boolean>
        get() = _payEnabled
    private val _payment = MutableLiveData<Payment>()
    val payment: LiveData<Payment>
        get() = _payment

    /**
     * Reading this before setOrderDetail, even through orderId, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderDetail: OrderDetail

    /**
     * Only a redeem error clears this, and nothing here sets it back, so after one such error
     * pay() does nothing for the life of this ViewModel.
     */
    private var amountEditable = true

    private val amountRequest = AmountRequest()
    val amountRequestValue: AmountRequest
        get() = amountRequest

    private val _headerText = MutableLiveData<CharSequence>()
    val headerText: LiveData<CharSequence>
        get() = _headerText

    val orderId: Int
        get() = orderDetail.orderId

    fun setOrderDetail(aDetail: OrderDetail) {
        orderDetail = aDetail
        loadSuggestedAmount()
        _description.value = PaymentDisplayHelper.paymentDescription(orderDetail)
    }

    fun loadSuggestedAmount() {
        viewModelScope.launch {
            showLoading()
            val result = repository.getSuggestedAmount(orderId)
            when (result) {
                is ApiResult.Error -> handleError(result)
                is ApiResult.Success -> applySuggestedAmount(result)
                else -> {}
            }
            hideLoading()
        }
    }

    private fun handleError(result: ApiResult.Error<ErrorConverter>) {
        // Only the first error is inspected; a result with no error list or an empty one changes
        // nothing.
        result.errors?.errors?.firstOrNull()?.let { error ->
            // A "redeem" error blocks any further payment with this voucher
            if (error.message.lowercase(Locale.getDefault())
                    .contains("redeem")
            ) {
                amountEditable = false
                _headerText.value = error.message
                _payEnabled.value = false
            } else {
                amountRequestValue.amountError.set(error.message)
            }
        }
    }

    private fun applySuggestedAmount(result: ApiResult.Success<VoucherSuggestedAmount>) {
        // Re-enables paying after an earlier error; amountEditable is left as it is.
        _payEnabled.value = true
        amountRequest.voucherBalance = result.data.balance
        amountRequest.amount = AmountFormatter.toAmount(result.data.suggestedAmount)
        // The header puts the formatted balance between two string resources, the start text and
        // then the end text.
        _headerText.value = OptionLabelFormatter.concat(
            application.getString(R.string.voucher_description_header_start),
            AmountFormatter.format(result.data.balance),
            application.getString(R.string.voucher_description_header_end)
        )
    }

    private val _loading = MutableLiveData<Boolean>()
    private fun hideLoading() {
        _loading.value = false
    }

    val loading: LiveData<Boolean>
        get() = _loading

    private fun showLoading() {
        _loading.value = true
    }

    fun pay() {
        // Skips the request when a redeem error has locked the screen, the amount is invalid, or a
        // request is already in flight; a loading value that was never set counts as not loading.
        if (amountEditable && amountRequest.isValid && _loading.value != true) {
            viewModelScope.launch {
                // The request body is a map holding the single key "amount".
                val hashMapOf = hashMapOf("amount" to amountRequestValue.amount)
                showLoading()
                val result = repository.pay(
                    orderId,
                    hashMapOf
                )
                when (result) {
                    is ApiResult.Error -> handleError(result)
                    is ApiResult.Success -> _payment.value = result.data
                    else -> {}
                }
                hideLoading()
            }
        }
    }
}
