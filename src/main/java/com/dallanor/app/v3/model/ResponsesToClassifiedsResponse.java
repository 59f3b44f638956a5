/*
 * Gson target holding a list of bids read from the "bids" key, on top of whatever
 * PaginatedResponse supplies.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ResponsesToClassifiedsResponse extends PaginatedResponse {
    @SerializedName("bids")
    private List<Bid> mBidList;

    public List<Bid> getBidList() {
        return mBidList;
    }

    public void setBidList(List<Bid> bidList) {
        mBidList = bidList;
    }
}
