/*
 * Holds the result of creating a trade from an item listing: the total listing fee, whether that
 * fee must be paid first, the trade object and its id. Gson fills the fields from their
 * SerializedName keys, and SellAnItemTradeCreateResponse$$Parcelable copies them through the
 * getters and setters.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Response object for SellAnItem -> TradeCreate.
 */
public class SellAnItemTradeCreateResponse {
    @SerializedName("feePrePaymentRequired")
    private boolean mFeePrePaymentRequired;
    /**
     * Kept as a double, so the amount is a binary floating-point value. The parcel wrapper carries
     * it with writeDouble.
     */
    @SerializedName("totalListingFeeAmount")
    private double mTotalListingFeeAmount;
    /**
     * Stays null when the key is missing.
     */
    @SerializedName("trade")
    private Trade mTrade;
    @SerializedName("tradeId")
    private int mTradeId;

    public boolean getFeePrePaymentRequired() {
        return mFeePrePaymentRequired;
    }

    public double getTotalListingFeeAmount() {
        return mTotalListingFeeAmount;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public void setFeePrePaymentRequired(boolean feePrePaymentRequired) {
        this.mFeePrePaymentRequired = feePrePaymentRequired;
    }

    public void setTotalListingFeeAmount(double totalListingFeeAmount) {
        this.mTotalListingFeeAmount = totalListingFeeAmount;
    }

    public void setTrade(Trade mTrade) {
        this.mTrade = mTrade;
    }

    public void setTradeId(int tradeId) {
        this.mTradeId = tradeId;
    }
}
