/*
 * Holds two ids, an option number, a reference and a token as Gson maps them from JSON, and its
 * accessors store and return them without checks or conversion.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SncMeta {

    /**
     * The int fields default to 0 when their JSON key is absent, so a 0 here cannot be told apart
     * from a missing value.
     */
    @SerializedName("bidId")
    private int mBidId;

    @SerializedName("option")
    private int mOption;

    @SerializedName("reference")
    private String mReference;

    /**
     * Returned exactly as received; nothing in this class validates or clears it.
     */
    @SerializedName("token")
    private String mToken;

    @SerializedName("tradeId")
    private int mTradeId;

    public int getBidId() {
        return mBidId;
    }

    public int getOption() {
        return mOption;
    }

    public String getReference() {
        return mReference;
    }

    public String getToken() {
        return mToken;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public void setBidId(final int bidId) {
        this.mBidId = bidId;
    }

    public void setOption(final int option) {
        this.mOption = option;
    }

    public void setReference(final String reference) {
        this.mReference = reference;
    }

    public void setToken(final String token) {
        this.mToken = token;
    }

    public void setTradeId(final int tradeId) {
        this.mTradeId = tradeId;
    }
}
