/*
 * Holds two Bid lists, mapped by Gson from "winningBids" and "losingBids" and copied through a
 * Parcel by TradeBidHistoryResponse$$Parcelable.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class TradeBidHistoryResponse {

    /**
     * Both lists start empty, so a fresh instance returns empty lists rather than null; setters
     * and the Parcelable reader's negative length can still store null.
     */
    @SerializedName("winningBids")
    private List<Bid> mWinningBids = new ArrayList<>();

    @SerializedName("losingBids")
    private List<Bid> mLosingBids = new ArrayList<>();

    public List<Bid> getLosingBids() {
        return mLosingBids;
    }

    public List<Bid> getWinningBids() {
        return mWinningBids;
    }

    public void setLosingBids(List<Bid> losingBids) {
        this.mLosingBids = losingBids;
    }

    public void setWinningBids(List<Bid> winningBids) {
        this.mWinningBids = winningBids;
    }
}
