package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import com.dallanor.app.v3.model.SellerListing;

/** The listings screen's host: a listing was picked, or the list should load again. */
public interface ListingListener {

    void onListingSelected(SellerListing listing);

    void onRefreshRequested();
}
