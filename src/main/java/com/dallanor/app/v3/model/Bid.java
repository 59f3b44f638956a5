package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One bid (or response to a classified) on a trade: who placed it, for how many items at what
 * amount, and when it was last raised. Lists of bids come with a listing's bid history, a seller's
 * listing details, the suspicious-bidder report and the buyer's live auctions. The user and trade
 * parts are null when the payload leaves them out.
 */
public class Bid {

    @SerializedName("bidId")
    private long mBidId;

    @SerializedName("tradeId")
    private int mTradeId;

    @SerializedName("amount")
    private double mAmount;

    @SerializedName("quantity")
    private int mQuantity;

    @SerializedName("autoBidLimitAmount")
    private double mAutoBidLimitAmount;

    /**
     * A discreet bid hides the bidder's alias from other users.
     */
    @SerializedName("discreet")
    private boolean mDiscreet;

    @SerializedName("latestBidTime")
    private String mLatestBidTime;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("buyer")
    private User mBuyer;

    @SerializedName("seller")
    private User mSeller;

    @SerializedName("trade")
    private Trade mTrade;

    public long getBidId() {
        return mBidId;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public double getAmount() {
        return mAmount;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public double getAutoBidLimitAmount() {
        return mAutoBidLimitAmount;
    }

    public boolean isDiscreet() {
        return mDiscreet;
    }

    public String getLatestBidTime() {
        return mLatestBidTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public User getBuyer() {
        return mBuyer;
    }

    public User getSeller() {
        return mSeller;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public void setBidId(long bidId) {
        mBidId = bidId;
    }

    public void setTradeId(int tradeId) {
        mTradeId = tradeId;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }

    public void setAutoBidLimitAmount(double autoBidLimitAmount) {
        mAutoBidLimitAmount = autoBidLimitAmount;
    }

    public void setDiscreet(boolean discreet) {
        mDiscreet = discreet;
    }

    public void setLatestBidTime(String latestBidTime) {
        mLatestBidTime = latestBidTime;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setBuyer(User buyer) {
        mBuyer = buyer;
    }

    public void setSeller(User seller) {
        mSeller = seller;
    }

    public void setTrade(Trade trade) {
        mTrade = trade;
    }
}
