package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One line of the seller account report: when it was charged, what it was for and the amount.
 */
public class Fee {

    @SerializedName("createdTime")
    private String mCreatedTime;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("amount")
    private double mAmount;

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public double getAmount() {
        return mAmount;
    }

    public void setCreatedTime(String createdTime) {
        mCreatedTime = createdTime;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }
}
