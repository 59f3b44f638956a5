/*
 * Plain data record for one payment as mapped by Gson from JSON keys, holding amounts,
 * identifiers, status and display texts, times as strings and a nested User receiver. Values reach
 * it either from Gson or from the Parcelable wrapper, which calls the no-arg constructor and then
 * each setter.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class Payment {

    /**
     * Amount and paid amount are separate doubles, each 0.0 when its key is missing.
     */
    @SerializedName("amount")
    private double mAmount;
    /**
     * Created and modified times stay as raw strings; nothing here parses or checks their format.
     */
    @SerializedName("createdTime")
    private String mCreatedTime;
    @SerializedName("id")
    private int mId;
    /**
     * Method, purpose and status each have a separate display name field filled independently;
     * setting one does not update the other.
     */
    @SerializedName("method")
    private String mMethod;
    @SerializedName("methodDisplayName")
    private String mMethodDisplayName;
    @SerializedName("methodTransactionId")
    private String mMethodTransactionId;
    @SerializedName("modifiedTime")
    private String mModifiedTime;
    @SerializedName("paidAmount")
    private double mPaidAmount;
    @SerializedName("purpose")
    private String mPurpose;
    @SerializedName("purposeDisplayName")
    private String mPurposeDisplayName;
    /**
     * This is an int, so an absent key reads as 0.
     */
    @SerializedName("purposeEntityId")
    private int mPurposeEntityId;
    /**
     * Parsed by Gson as a nested User and parceled through User$$Parcelable; it is null when the
     * key is absent.
     */
    @SerializedName("receiver")
    private User mReceiver;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("statusDisplayName")
    private String mStatusDisplayName;

    /**
     * Needed by the Parcelable wrapper, which creates an empty Payment before filling it through
     * setters.
     */
    public Payment() {
    }

    public double getAmount() {
        return mAmount;
    }

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public int getId() {
        return mId;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getMethodDisplayName() {
        return mMethodDisplayName;
    }

    public String getMethodTransactionId() {
        return mMethodTransactionId;
    }

    public String getModifiedTime() {
        return mModifiedTime;
    }

    public double getPaidAmount() {
        return mPaidAmount;
    }

    public String getPurpose() {
        return mPurpose;
    }

    public String getPurposeDisplayName() {
        return mPurposeDisplayName;
    }

    public int getPurposeEntityId() {
        return mPurposeEntityId;
    }

    public User getReceiver() {
        return mReceiver;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getStatusDisplayName() {
        return mStatusDisplayName;
    }

    public void setAmount(double pAmount) {
        mAmount = pAmount;
    }

    public void setCreatedTime(String pCreatedTime) {
        mCreatedTime = pCreatedTime;
    }

    public void setId(int pId) {
        mId = pId;
    }

    public void setMethod(String pMethod) {
        mMethod = pMethod;
    }

    public void setMethodDisplayName(String pMethodDisplayName) {
        mMethodDisplayName = pMethodDisplayName;
    }

    public void setMethodTransactionId(String pMethodTransactionId) {
        mMethodTransactionId = pMethodTransactionId;
    }

    public void setModifiedTime(String pModifiedTime) {
        mModifiedTime = pModifiedTime;
    }

    public void setPaidAmount(double pPaidAmount) {
        mPaidAmount = pPaidAmount;
    }

    public void setPurpose(String pPurpose) {
        mPurpose = pPurpose;
    }

    public void setPurposeDisplayName(String pPurposeDisplayName) {
        mPurposeDisplayName = pPurposeDisplayName;
    }

    public void setPurposeEntityId(int pPurposeEntityId) {
        mPurposeEntityId = pPurposeEntityId;
    }

    public void setReceiver(User pReceiver) {
        mReceiver = pReceiver;
    }

    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    public void setStatusDisplayName(String pStatusDisplayName) {
        mStatusDisplayName = pStatusDisplayName;
    }
}
