package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

import com.dallanor.app.v3.model.User;

/** Where the bids screen goes from a bid: its bidder. */
public interface ListingBidsNavigator {

    void onUserClicked(User user);
}
