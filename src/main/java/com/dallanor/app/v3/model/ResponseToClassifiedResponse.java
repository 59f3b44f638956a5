/*
 * Gson target pairing a bid with its seller and trade, each read from the JSON key in its
 * SerializedName; the getters and setters only pass the three references through.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class ResponseToClassifiedResponse {
    @SerializedName("bid")
    private Bid mBid;
    @SerializedName("seller")
    private User mSeller;
    @SerializedName("trade")
    private Trade mTrade;

    public Bid getBid() {
        return mBid;
    }

    public User getSeller() {
        return mSeller;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public void setBid(Bid bid) {
        mBid = bid;
    }

    public void setSeller(User seller) {
        mSeller = seller;
    }

    public void setTrade(Trade trade) {
        mTrade = trade;
    }
}
