package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

/**
 * One page of listings. The list arrives under the wire name "trades".
 */
public class SellerListingsResponse extends PaginatedResponse {

    @FieldAlias("trades")
    private List<SellerListing> mSellerListings;

    public List<SellerListing> getSellerListings() {
        return mSellerListings;
    }

    public void setSellerListings( List<SellerListing> pSellerListings ) {
        mSellerListings = pSellerListings;
    }

}
