/*
 * Keeps the add-card form's input and checks it: cardType is worked out from cardNumber on every
 * read, and reading isValid fills or clears the four observable error fields in one pass.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.dallanor.app.v3.enums.CreditCardType
import com.dallanor.app.v3.model.BudgetPeriod

/** The card form: what was typed, the period chosen, and the error shown beside each field. */
class CardRequest : BaseObservable() {

    var nameOnCard = ""
    var cardNumber = ""
    var expiryDate = ""
    var cvv = ""
    var budgetPeriod = BudgetPeriod.NO_BUDGETING
        set(value) {
            field = value
            // notifyChange reports every property as changed; the four text fields send no notice
            // of their own.
            notifyChange()
        }

    val cardType: CreditCardType
        get() = CreditCardType.fromCardNumber(cardNumber)

    val nameOnCardError = ObservableField<String>()
    val cardNumberError = ObservableField<String>()
    val expiryError = ObservableField<String>()
    val cvvError = ObservableField<String>()

    /** Checks every field, marking each one that is wrong; true when none is. */
    val isValid: Boolean
        get() {
            nameOnCardError.set(if (nameOnCard.isBlank()) "Enter the name on the card" else null)
            // Only 12 to 19 bare digits pass, so a number typed with spaces fails, and
            // CreditCardType must also recognise the type.
            cardNumberError.set(if (!cardNumber.matches(Regex("\\d{12,19}")) || cardType == CreditCardType.UNSPECIFIED)
                "Enter a valid card number" else null)
            expiryError.set(if (!expiryDate.matches(Regex("(0[1-9]|1[0-2])/\\d{2}"))) "Enter the expiry as MM/YY" else null)
            cvvError.set(if (!cvv.matches(Regex("\\d{3,4}"))) "Enter the 3 or 4 digit CVV" else null)
            // All four fields are marked before this check, so each wrong one shows its error at
            // once.
            return listOf(nameOnCardError, cardNumberError, expiryError, cvvError).all { it.get() == null }
        }
}
