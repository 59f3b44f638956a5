package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

/** A bid row's actions: deleting the bid, or opening its bidder. */
public interface BidDeleteListener extends ListingBidsNavigator {

    void onDeleteBid(long bidId);
}
