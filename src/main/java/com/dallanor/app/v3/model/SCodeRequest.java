/*
 * Carries the input values for a request as strings and ints, with defaults set at construction.
 * The string getters return empty strings rather than null unless a setter is handed null.
 * toString lists every value for display or logging.
 */
package com.dallanor.app.v3.model;

public class SCodeRequest {
    private String mAmount = "";
    private String mBarCodeReadableText = "";
    /**
     * Starts at -1 and keeps that value until setOrderId is called; mPaymentTransactionId has no
     * initializer and starts at 0.
     */
    private int mOrderId = -1;
    private String mMobileNumber = "";
    private int mPaymentTransactionId;

    public String getAmount() {
        return mAmount;
    }

    public String getBarCodeReadableText() {
        return mBarCodeReadableText;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getPaymentTransactionId() {
        return mPaymentTransactionId;
    }

    public void setAmount(String Amount) {
        this.mAmount = Amount;
    }

    public void setBarCodeReadableText(String BarCodeReadableText) {
        this.mBarCodeReadableText = BarCodeReadableText;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mMobileNumber = mobileNumber;
    }

    public void setOrderId(int OrderId) {
        this.mOrderId = OrderId;
    }

    public void setPaymentTransactionId(int paymentTransactionId) {
        this.mPaymentTransactionId = paymentTransactionId;
    }

    @Override
    public String toString() {
        // Each value goes on its own labelled line, and the text ends with a newline.
        return "Amount : " + mAmount + "\nBarcode readable Text : " + mBarCodeReadableText + "\nOrder ID : " + mOrderId + "\nMobile Number : " + mMobileNumber + "\nPayment Transaction I.D : " + mPaymentTransactionId + "\n";
    }
}
