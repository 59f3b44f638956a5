package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.TradeBidHistoryResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

/** The bids on one of the seller's listings: the winning and the losing ones. */
public class ListingBidsRepository {

    private final BobeApiService apiService;

    public ListingBidsRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<TradeBidHistoryResponse>> loadBidHistory(int tradeId) {
        return NetworkResource.of(apiService.getBidHistory(tradeId));
    }
}
