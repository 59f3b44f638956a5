package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldAlias;

/**
 * Both lists start empty, but the setters accept null, and reading from a parcel sets null where
 * null was written.
 */
public class TradeBidHistoryResponse {

    @FieldAlias("winningBids")
    private List<Bid> mWinningBids = new ArrayList<>();

    @FieldAlias("losingBids")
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
