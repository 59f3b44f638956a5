/*
 * Holds the card form state and sends it to AccountRepository. CardRequest is shared with the form
 * bindings, and rememberLength and formatExpiryInput together insert the month/year slash as the
 * user types. save turns the request into a flat string map and calls the repository inside
 * viewModelScope. Three LiveData streams report the outcome: saving is true while the call runs,
 * saveSucceeded fires on success, and each failure goes either to a field error on CardRequest or
 * to errorMessage.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.model.BudgetPeriod
import com.dallanor.app.v3.model.ErrorConverter
import kotlinx.coroutines.launch
import com.dallanor.app.v3.repository.AccountRepository
import com.dallanor.app.v3.network.ApiResult


class SaveACardViewModel(private val aRepository: AccountRepository) : ViewModel() {

    /**
     * Holds the expiry text length from before the latest edit, so formatExpiryInput can tell
     * typing from deleting.
     */
    private var previousLength = 0

    /**
     * Has the shape of a before-text-changed callback, but ignores all four arguments and reads
     * the length from cardRequest.expiryDate, which formatExpiryInput keeps current.
     */
    fun rememberLength(aCharSequence: CharSequence, start: Int,
                       before: Int, count: Int) {
        previousLength = cardRequest.expiryDate.length
    }



    val cardRequest = CardRequest()

    private val saving = MutableLiveData<Boolean>()

    private val errorMessage = MutableLiveData<String>()

    private val saveSucceeded = MutableLiveData<Boolean>()

    /**
     * A null error list changes nothing. An error without a param goes to errorMessage, and an
     * error with a known param sets the matching field error on CardRequest.
     */
    private fun applyErrors(failure: ApiResult.Failure<ErrorConverter>) {
        val errors = failure.errors?.errors
        if (errors != null) {
            for (error in errors) {
                val param = error.param
                if (param.isNullOrEmpty()) {
                    errorMessage.value = error.message
                } else {
                    when (param) {
                        "CreditCardPaymentRequest_NameOnCard" -> {
                            cardRequest.nameOnCardError.set(error.message)
                        }
                        "CreditCardPaymentRequest_CardExpiryMonth",
                        "CreditCardPaymentRequest_CardExpiryYear" -> {
                            // Month and year are typed into one expiry field, so an error on
                            // either sets that field's error.
                            cardRequest.expiryError.set(error.message)
                        }
                        "CreditCardPaymentRequest_BudgetPeriod" -> {
                            // Shows fixed text here rather than the server's message.
                            errorMessage.value = "Invalid request : budget period"
                        }
                        "CreditCardPaymentRequest_CardNumber" -> {
                            cardRequest.cardNumberError.set(error.message)
                        }
                        "CreditCardPaymentRequest_CardType" -> {
                            errorMessage.value = "Invalid request : card type"
                        }
                        "CreditCardPaymentRequest_CardVerificationNumber" -> {
                            cardRequest.cvvError.set(error.message)
                        }
                        else -> {
                            errorMessage.value = error.message
                        }
                    }
                }
            }
        }
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    fun getSaveSucceeded(): LiveData<Boolean> {
        return saveSucceeded
    }

    fun getSaving(): LiveData<Boolean> {
        return saving
    }

    fun formatExpiryInput(aText: Editable) {
        cardRequest.expiryDate = aText.toString()
        // Example: with previousLength 1, typing '2' after '1' gives '12'; length 2 is greater
        // than 1, so '/' is appended to make '12/'. Deleting '12/' back to '12' comes from length
        // 3, so no slash is added again.
        val length = aText.trim().length
        // Add the month/year separator once the month has just been typed
        if (previousLength < length && length == 2) {
            aText.append("/")
        }
    }

    fun save() {
        // When the request is invalid, save sends nothing and posts nothing itself.
        if (cardRequest.isValid) {
            // Expiry '12/27' splits into month '12' and year '27'. With no slash, substringBefore
            // and substringAfter both return the whole text, so month and year get the same value.
            val fields = hashMapOf(
                    "nameOnCard" to cardRequest.nameOnCard,
                    "cardNumber" to cardRequest.cardNumber,
                    "cardVerificationNumber" to cardRequest.cvv,
                    "cardType" to cardRequest.cardType.shortName,
                    "budgetPeriod" to
                            cardRequest.budgetPeriod.aId.toString(),
                    "cardExpiryYear" to
                            cardRequest.expiryDate.substringAfter("/"),
                    "cardExpiryMonth" to
                            cardRequest.expiryDate.substringBefore("/")
            )
            // Set before launch so the busy state covers the whole pending call.
            saving.value = true
            viewModelScope.launch {
                when (val result = aRepository.saveCard(fields)) {
                    is ApiResult.Success -> {
                        saveSucceeded.value = true
                    }
                    is ApiResult.Failure<ErrorConverter> -> {
                        applyErrors(result)
                    }
                    else -> Unit
                }
                // Reached after every result that saveCard returns, including kinds that fall to
                // the else branch.
                saving.value = false
            }
        }
    }

    /**
     * Replaces the period that the next save sends, with no check here.
     */
    fun setBudgetPeriod(aPeriod: BudgetPeriod) {
        cardRequest.budgetPeriod = aPeriod
    }

}
