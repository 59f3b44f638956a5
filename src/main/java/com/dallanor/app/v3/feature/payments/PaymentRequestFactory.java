package com.dallanor.app.v3.feature.payments;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.model.BudgetPeriod;
import com.dallanor.app.v3.model.CreditCardPaymentRequest;
import com.dallanor.app.v3.model.ItemPrePaymentRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The card payment forms' request as the payment endpoints take it.
 */
public final class PaymentRequestFactory {

    /** The saved card's token, sent instead of the card's details. */
    static final String TOKEN_ID = "CreditCardPaymentRequest_TokenId";

    private PaymentRequestFactory() {
    }

    /** The months of a budget period as the form lists it ("6 months" gives 6); no budgeting is 0. */
    public static int parseBudgetPeriod(@NonNull String displayName) {
        for (BudgetPeriod period : BudgetPeriod.values()) {
            if (period.getADisplayName().trim().equalsIgnoreCase(displayName.trim())) {
                return period.getAId();
            }
        }
        return BudgetPeriod.NO_BUDGETING.getAId();
    }

    /** The request's fields under the names the server reads (and names in its errors). */
    @NonNull
    public static Map<String, String> build(@NonNull CreditCardPaymentRequest request, boolean useSavedCard) {
        Map<String, String> params = new HashMap<>();
        params.put(CreditCardPaymentRequest.AMOUNT, String.valueOf(request.getAmount()));
        params.put(CreditCardPaymentRequest.BUDGETPERIOD, String.valueOf(request.getBudgetPeriod()));
        params.put(CreditCardPaymentRequest.CARDVERIFICATIONNUMBER, request.getCardVerificationNumber());
        params.put(CreditCardPaymentRequest.PURPOSEENTITYID, String.valueOf(request.getPurposeEntityId()));
        if (useSavedCard) {
            params.put(TOKEN_ID, String.valueOf(request.getTokenId()));
        } else {
            params.put(CreditCardPaymentRequest.CARDNUMBER, request.getCardNumber());
            params.put(CreditCardPaymentRequest.NAMEONCARD, request.getNameOnCard());
            params.put(CreditCardPaymentRequest.CARDTYPE, String.valueOf(request.getCardType()));
            params.put(CreditCardPaymentRequest.CARDEXPIRYMONTH, request.getCardExpiryMonth());
            params.put(CreditCardPaymentRequest.CARDEXPIRYYEAR, request.getCardExpiryYear());
            params.put(CreditCardPaymentRequest.SAVECARD, String.valueOf(request.saveCard()));
        }
        return params;
    }

    /** A listing fee's card payment: the trade is the request's purpose entity. */
    @NonNull
    public static ItemPrePaymentRequest toItemPrePayment(@NonNull CreditCardPaymentRequest request) {
        ItemPrePaymentRequest prePayment = new ItemPrePaymentRequest();
        prePayment.setAmount(request.getAmount());
        prePayment.setBudgetPeriod(request.getBudgetPeriod());
        prePayment.setCardExpiryMonth(request.getCardExpiryMonth());
        prePayment.setCardExpiryYear(request.getCardExpiryYear());
        prePayment.setCardNumber(request.getCardNumber());
        prePayment.setCardType(request.getCardType());
        prePayment.setCardVerificationNumber(request.getCardVerificationNumber());
        prePayment.setNameOnCard(request.getNameOnCard());
        prePayment.setSaveCard(request.saveCard());
        prePayment.setTradeId(request.getPurposeEntityId());
        return prePayment;
    }
}
