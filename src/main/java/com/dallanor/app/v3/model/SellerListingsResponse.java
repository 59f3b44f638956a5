/*
 * Adds to PaginatedResponse one page of seller listings, read by Gson from the trades key; the
 * list stays null when that key is absent.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SellerListingsResponse extends PaginatedResponse {

    @SerializedName("trades")
    private List<SellerListing> mSellerListings;

    public List<SellerListing> getSellerListings() {
        return mSellerListings;
    }

    public void setSellerListings( List<SellerListing> pSellerListings ) {
        mSellerListings = pSellerListings;
    }

}
