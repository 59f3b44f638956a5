/*
 * Holds the details of one card payment: amount, card fields, budget period, purpose, token id and
 * a save flag. Defaults give a new request empty strings, the item id of
 * CreditCardType.UNSPECIFIED as its card type, and -1 as its purpose entity id. The public
 * constants are fixed strings and numbers that other code can share. The numbers 16, 3 and 100 are
 * paired with the card number, verification number and name on card.
 * CreditCardPaymentRequest$$Parcelable copies most fields through the accessors.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.enums.CreditCardType;

public class CreditCardPaymentRequest
{
    public static final String AMOUNT = "CreditCardPaymentRequest_Amount";
    public static final String AMOUNT_IVERI = "iveriAmount";
    public static final String BUDGETPERIOD = "CreditCardPaymentRequest_BudgetPeriod";
    public static final String CARDEXPIRYMONTH = "CreditCardPaymentRequest_CardExpiryMonth";
    public static final String CARDEXPIRYYEAR = "CreditCardPaymentRequest_CardExpiryYear";
    public static final String CARDNUMBER = "CreditCardPaymentRequest_CardNumber";
    public static final int CARDNUMBER_SIZE = 16;
    public static final String CARDTYPE = "CreditCardPaymentRequest_CardType";
    public static final String CARDVERIFICATIONNUMBER = "CreditCardPaymentRequest_CardVerificationNumber";
    public static final int CARDVERIFICATIONNUMBER_SIZE = 3;
    public static final String CREDITCARDPAYMENTREQUEST = "CreditCardPaymentRequest";
    public static final String NAMEONCARD = "CreditCardPaymentRequest_NameOnCard";
    public static final int NAMEONCARD_SIZE = 100;
    public static final String PURPOSEENTITYID = "CreditCardPaymentRequest_PurposeEntityId";
    public static final String REASON_ACCOUNT_PAYMENT = "AccountPayment";
    public static final String REASON_ITEM_LISTING_PAYMENT = "ItemListing";
    public static final String REASON_ORDER_PAYMENT = "OrderPayment";
    public static final String SAVECARD = "CreditCardPaymentRequest_SaveCard";
    /**
     * Starting value of mPurposeEntityId. It is separate from CreditCardType.UNSPECIFIED, which
     * sets the card type default.
     */
    public static final int UNSPECIFIED = -1;

    private double  mAmount               = 0;
    private int     mBudgetPeriod         = 0;
    private String  mCardExpiryMonth      = "";
    private String  mCardExpiryYear       = "";
    private String  mCardNumber           = "";
    /**
     * This default comes from CreditCardType.UNSPECIFIED's item id, not from this class's
     * UNSPECIFIED constant, and the two values need not be equal.
     */
    private int     mCardType             = CreditCardType.UNSPECIFIED.getItemId();
    private String  mCardVerificationNumber = "";
    private String  mNameOnCard           = "";
    /**
     * The only String field with no initializer, so getPurpose returns null until setPurpose is
     * called.
     */
    private String  mPurpose;
    private int     mPurposeEntityId      = UNSPECIFIED;
    /**
     * Defaults to false. The parcel wrapper does not carry it, so it resets to false after a
     * parcel round trip.
     */
    private boolean mSaveCard;
    /**
     * Zero until set. The parcel wrapper writes and reads it as a long.
     */
    private long    mTokenId;

    public double getAmount()
    {
        return mAmount;
    }

    public int getBudgetPeriod()
    {
        return mBudgetPeriod;
    }

    public String getCardExpiryMonth()
    {
        return mCardExpiryMonth;
    }

    public String getCardExpiryYear()
    {
        return mCardExpiryYear;
    }

    public String getCardNumber()
    {
        return mCardNumber;
    }

    public int getCardType()
    {
        return mCardType;
    }

    public String getCardVerificationNumber()
    {
        return mCardVerificationNumber;
    }

    public String getNameOnCard()
    {
        return mNameOnCard;
    }

    public String getPurpose()
    {
        return mPurpose;
    }

    public int getPurposeEntityId()
    {
        return mPurposeEntityId;
    }

    public long getTokenId()
    {
        return mTokenId;
    }

    /**
     * Reads the save flag; the accessor has no get or is prefix.
     */
    public boolean saveCard()
    {
        return mSaveCard;
    }

    public void setAmount(double pAmount)
    {
        mAmount = pAmount;
    }

    public void setBudgetPeriod(int pBudgetPeriod)
    {
        mBudgetPeriod = pBudgetPeriod;
    }

    public void setCardExpiryMonth(String pCardExpiryMonth)
    {
        mCardExpiryMonth = pCardExpiryMonth;
    }

    public void setCardExpiryYear(String pCardExpiryYear)
    {
        mCardExpiryYear = pCardExpiryYear;
    }

    public void setCardNumber(String pCardNumber)
    {
        mCardNumber = pCardNumber;
    }

    public void setCardType(int pCardType)
    {
        mCardType = pCardType;
    }

    public void setCardVerificationNumber(String pCardVerificationNumber)
    {
        mCardVerificationNumber = pCardVerificationNumber;
    }

    public void setNameOnCard(String pNameOnCard)
    {
        mNameOnCard = pNameOnCard;
    }

    public void setPurpose(String pPurpose)
    {
        mPurpose = pPurpose;
    }

    public void setPurposeEntityId(int pPurposeEntityId)
    {
        mPurposeEntityId = pPurposeEntityId;
    }

    public void setSaveCard(boolean pSaveCard)
    {
        mSaveCard = pSaveCard;
    }

    public void setTokenId(long pTokenId)
    {
        mTokenId = pTokenId;
    }

    /**
     * Prints eight fields, one per line, and leaves out the amount, purpose, token id and save
     * flag. An unset purpose entity id prints as -1.
     */
    @NonNull
    @Override
    public String toString()
    {
        return "PurposeEntityId : " + mPurposeEntityId + "\nCardType : " + mCardType + "\nCardNumber : " +
               mCardNumber + "\nCardExpiryMonth : " + mCardExpiryMonth + "\nCardExpiryYear : " +
               mCardExpiryYear + "\nNameOnCard : " + mNameOnCard + "\nCardVerificationNumber : " +
               mCardVerificationNumber + "\nBudgetPeriod : " + mBudgetPeriod;
    }
}
