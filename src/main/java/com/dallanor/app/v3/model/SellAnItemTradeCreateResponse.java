package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Response object for SellAnItem -> TradeCreate.
 */
public class SellAnItemTradeCreateResponse {
    /**
     * Unset values default to false, 0.0, null and 0.
     */
    @FieldAlias("feePrePaymentRequired")
    private boolean mFeePrePaymentRequired;
    @FieldAlias("totalListingFeeAmount")
    private double mTotalListingFeeAmount;
    @FieldAlias("trade")
    private Trade mTrade;
    @FieldAlias("tradeId")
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

    /**
     * Stores the given trade as is, null included.
     */
    public void setTrade(Trade mTrade) {
        this.mTrade = mTrade;
    }

    public void setTradeId(int tradeId) {
        this.mTradeId = tradeId;
    }
}
