/*
 * Holds five values from a JSON reply, namely redirect, payload, termURL, a numeric payment
 * transaction id and a string transaction id, which ThreeDSecureResponse$$Parcelable copies field
 * by field into and out of a Parcel.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class ThreeDSecureResponse {

    @SerializedName("payload")
    private String mPayload;

    /**
     * An int that defaults to 0 when absent, unlike transactionId, which is a String and defaults
     * to null.
     */
    @SerializedName("paymentTransactionId")
    private int mPaymentTransactionId;

    @SerializedName("redirect")
    private String mRedirect;

    @SerializedName("termURL")
    private String mTermURL;

    @SerializedName("transactionId")
    private String mTransactionId;

    public String getPayload() {
        return mPayload;
    }

    public int getPaymentTransactionId() {
        return mPaymentTransactionId;
    }

    public String getRedirect() {
        return mRedirect;
    }

    public String getTermURL() {
        return mTermURL;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setPayload(String payload) {
        this.mPayload = payload;
    }

    public void setPaymentTransactionId(int paymentTransactionId) {
        this.mPaymentTransactionId = paymentTransactionId;
    }

    public void setRedirect(String redirect) {
        this.mRedirect = redirect;
    }

    public void setTermURL(String termURL) {
        this.mTermURL = termURL;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }
}
