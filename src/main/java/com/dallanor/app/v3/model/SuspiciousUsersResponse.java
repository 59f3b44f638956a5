package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

public class SuspiciousUsersResponse {

    /**
     * Null until set, so check it before iterating.
     */
    @FieldAlias("bidders")
    private List<Bid> mBiddersList = null;

    public List<Bid> getBiddersList() {
        return mBiddersList;
    }

    public void setBiddersList(List<Bid> biddersList) {
        this.mBiddersList = biddersList;
    }

}
