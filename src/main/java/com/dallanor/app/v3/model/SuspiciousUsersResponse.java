/*
 * Wraps the "bidders" JSON array as a list of Bid objects, which stays null until it is set or
 * read by Gson.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SuspiciousUsersResponse {

    @SerializedName("bidders")
    private List<Bid> mBiddersList = null;

    public List<Bid> getBiddersList() {
        return mBiddersList;
    }

    public void setBiddersList(List<Bid> biddersList) {
        this.mBiddersList = biddersList;
    }

}
