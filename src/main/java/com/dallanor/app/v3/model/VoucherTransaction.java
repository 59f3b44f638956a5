/*
 * One entry in the transactions list of VoucherAccountResponse, filled by Gson from a JSON object
 * whose keys match the SerializedName values. Every value is copied as given: amount is a double,
 * the ids are ints, and the times and type are strings. Nothing here parses, checks or links them
 * to other objects. A missing key leaves its int field at 0, amount at 0.0 and its string null.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class VoucherTransaction {

    @SerializedName("amount") private double mAmount;

    /**
     * Kept as the raw JSON string; nothing here turns it into a date.
     */
    @SerializedName("expiry") private String mExpiry;

    /**
     * A plain int id; 0 can also mean the key was missing, since Gson leaves int fields at their
     * default.
     */
    @SerializedName("fromUserId") private int mFromUserId;

    @SerializedName("id") private int mId;

    @SerializedName("message") private String mMessage;

    /**
     * Like the other int ids, this stays 0 when the body has no "orderId" key.
     */
    @SerializedName("orderId") private int mOrderId;

    @SerializedName("paymentTransactionId") private int mPaymentTransactionId;

    @SerializedName("transactionTime") private String mTransactionTime;

    /**
     * Stored as free text rather than an enum, so any value the server sends is kept unchanged.
     */
    @SerializedName("type") private String mType;

    @SerializedName("voucherCode") private String mVoucherCode;

    @SerializedName("voucherGroupId") private int mVoucherGroupId;

    @SerializedName("voucherId") private int mVoucherId;

    public double getAmount() {
        return mAmount;
    }

    public String getExpiry() {
        return mExpiry;
    }

    public int getFromUserId() {
        return mFromUserId;
    }

    public int getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getPaymentTransactionId() {
        return mPaymentTransactionId;
    }

    public String getTransactionTime() {
        return mTransactionTime;
    }

    public String getType() {
        return mType;
    }

    public String getVoucherCode() {
        return mVoucherCode;
    }

    public int getVoucherGroupId() {
        return mVoucherGroupId;
    }

    public int getVoucherId() {
        return mVoucherId;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public void setExpiry(String expiry) {
        mExpiry = expiry;
    }

    public void setFromUserId(int fromUserId) {
        mFromUserId = fromUserId;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public void setPaymentTransactionId(int paymentTransactionId) {
        mPaymentTransactionId = paymentTransactionId;
    }

    public void setTransactionTime(String transactionTime) {
        mTransactionTime = transactionTime;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setVoucherCode(String voucherCode) {
        mVoucherCode = voucherCode;
    }

    public void setVoucherGroupId(int voucherGroupId) {
        mVoucherGroupId = voucherGroupId;
    }

    public void setVoucherId(int voucherId) {
        mVoucherId = voucherId;
    }

}
