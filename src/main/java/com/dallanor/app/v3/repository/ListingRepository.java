package com.dallanor.app.v3.repository;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListingDetailsResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** One of the seller's listings: its details, its options, closing it early and deleting it. */
public class ListingRepository {

    private final BobeApiService apiService;

    public ListingRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<SellerListingDetailsResponse>> getListingDetails(int tradeId) {
        return NetworkResource.of(apiService.getSellerListingDetails(tradeId));
    }

    /** Changes the listing's options, e.g. allowOffers; the answer is the listing as it is now. */
    public LiveData<Resource<SellerListingDetailsResponse>> updateListing(int tradeId, HashMap<String, String> options) {
        return NetworkResource.of(apiService.allowOffersOnListing(tradeId, options));
    }

    /** Closes the listing; [lastModified] is the version the seller saw. */
    public LiveData<Resource<Void>> closeListing(int tradeId, long lastModified) {
        return NetworkResource.of(apiService.closeSellerListing(tradeId, lastModified));
    }

    public LiveData<Resource<Void>> deleteListing(int tradeId) {
        return NetworkResource.of(apiService.deleteSellerListing(tradeId));
    }
}
