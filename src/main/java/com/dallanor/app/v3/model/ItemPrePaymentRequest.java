/*
 * Collects a payment request for one trade, card details included, which callers fill through
 * setters and Gson writes out under the @SerializedName keys. Gson reads the fields directly, so
 * the lack of getters does not keep values out of the JSON. Unset numbers go out as 0 and false,
 * and unset strings are left out under Gson's default of not writing nulls.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class ItemPrePaymentRequest {
    @SerializedName("amount")
    private double mAmount;
    @SerializedName("budgetPeriod")
    private int mBudgetPeriod;
    /**
     * Expiry month and year are strings, so a value such as "07" is sent exactly as given instead
     * of as the number 7.
     */
    @SerializedName("cardExpiryMonth")
    private String mCardExpiryMonth;
    @SerializedName("cardExpiryYear")
    private String mCardExpiryYear;
    @SerializedName("cardNumber")
    private String mCardNumber;
    @SerializedName("cardType")
    private int mCardType;
    @SerializedName("cardVerificationNumber")
    private String mCardVerificationNumber;
    @SerializedName("nameOnCard")
    private String mNameOnCard;
    /**
     * Sent under the key saveCreditCard although the field and its accessors say SaveCard.
     */
    @SerializedName("saveCreditCard")
    private boolean mSaveCard;
    @SerializedName("tradeId")
    private int mTradeId;

    public boolean getSaveCard() {
        return mSaveCard;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public void setBudgetPeriod(int budgetPeriod) {
        mBudgetPeriod = budgetPeriod;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        mCardExpiryMonth = cardExpiryMonth;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        mCardExpiryYear = cardExpiryYear;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public void setCardType(int cardType) {
        mCardType = cardType;
    }

    public void setCardVerificationNumber(String cardVerificationNumber) {
        mCardVerificationNumber = cardVerificationNumber;
    }

    public void setNameOnCard(String nameOnCard) {
        mNameOnCard = nameOnCard;
    }

    public void setSaveCard(boolean saveCard) {
        mSaveCard = saveCard;
    }

    public void setTradeId(int tradeId) {
        mTradeId = tradeId;
    }
}
