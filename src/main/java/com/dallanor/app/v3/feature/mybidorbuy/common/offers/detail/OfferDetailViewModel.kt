/*
 * Holds one offer's state for its screen. load fetches the offer for offerId and userType, keeps
 * its last quantity and maps it for display. Each answer sends a request; on success it clears the
 * typed fields, flags the change and loads again. Counter and edit check the typed amount first,
 * and a failure shows the server's first message.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.OfferDetailDisplayMapper
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.OfferRepository
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.OfferDetailDisplay
import com.dallanor.app.v3.network.ApiResult
import kotlinx.coroutines.launch

/**
 * One offer as buyer or seller, and the answers to it: accept, decline, counter, edit, withdraw.
 * After an answer the server took, the offer is loaded again and [changed] is set, so the offers
 * list reloads when this screen closes.
 */
class OfferDetailViewModel(aApplication: Application, private val repository: OfferRepository) :
        AndroidViewModel(aApplication) {

    /**
     * These are defaults until the screen sets them. offerId and userType must be set before load
     * or any answer, because every request uses them.
     */
    var offerId = -1
    var userType: UserType = UserType.BUYER

    /** The amount and note typed for a counter-offer or an edit. */
    val amount = MutableLiveData("")
    val note = MutableLiveData("")

    private val offer = MutableLiveData<OfferDetailDisplay>()
    private val loading = MutableLiveData(false)
    private val error = MutableLiveData<String?>()
    private val amountError = MutableLiveData<String?>()
    private val changed = MutableLiveData(false)
    /**
     * Holds the quantity of the last offer, which stays 1 until a load succeeds. Every answer
     * sends it.
     */
    private var lastQuantity = 1

    fun getOffer(): LiveData<OfferDetailDisplay> = offer
    fun getLoading(): LiveData<Boolean> = loading
    fun getError(): LiveData<String?> = error
    fun getAmountError(): LiveData<String?> = amountError
    fun getChanged(): LiveData<Boolean> = changed

    fun load() {
        viewModelScope.launch {
            loading.value = true
            val result = repository.getOffer(userType, offerId)
            if (result is ApiResult.Success) {
                lastQuantity = result.data.lastQuantity
                offer.value = OfferDetailDisplayMapper(getApplication(), userType).map(result.data)
            } else {
                showError(result)
            }
            loading.value = false
        }
    }

    /**
     * Accepting sends only the quantity, with no note.
     */
    fun accept() = answer { repository.accept(userType, offerId, mapOf("quantity" to lastQuantity.toString())) }

    fun decline() = answer { repository.decline(userType, offerId, noteParams()) }

    fun withdraw() = answer { repository.withdraw(userType, offerId, noteParams()) }

    fun counter() = withAmount { answer { repository.counter(userType, offerId, noteParams() + ("counterAmount" to it)) } }

    fun edit() = withAmount { answer { repository.edit(userType, offerId, noteParams() + ("amount" to it)) } }

    /** Runs [action] with the typed amount; an empty or zero amount is refused before any request. */
    private fun withAmount(action: (String) -> Unit) {
        val typed = amount.value?.trim().orEmpty()
        // Anything that is not a number counts as 0, so "abc", "0" and "-5" are all refused. "
        // 12.50 " is sent as "12.50", the trimmed text and not a parsed number.
        if ((typed.toDoubleOrNull() ?: 0.0) <= 0.0) {
            amountError.value = getApplication<Application>().getString(R.string.offer_amount_required)
            return
        }
        amountError.value = null
        action(typed)
    }

    private fun noteParams(): Map<String, String> =
            mapOf("quantity" to lastQuantity.toString(), "note" to note.value?.trim().orEmpty())

    private fun answer(call: suspend () -> ApiResult<Void, ErrorConverter>) {
        viewModelScope.launch {
            loading.value = true
            // The previous error is cleared before each answer, so an old message does not stay up
            // during a new attempt.
            error.value = null
            val result = call()
            // Set false here, then load sets it true again after a success.
            loading.value = false
            if (result is ApiResult.Success) {
                amount.value = ""
                note.value = ""
                // Only ever set to true, so once any answer succeeds the flag stays set for this
                // view model.
                changed.value = true
                load()
            } else {
                showError(result)
            }
        }
    }

    /** The server's first error message, else the generic one. */
    private fun showError(result: ApiResult<*, *>) {
        // A result that is not a failure, or a failure with no messages, falls back to the generic
        // text.
        error.value = (result as? ApiResult.Failure<*>)?.errors?.errors?.firstOrNull()?.message
                ?: getApplication<Application>().getString(R.string.offer_error)
    }
}
