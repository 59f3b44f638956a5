/*
 * Wraps one delete call for a bid, named by its listing's trade id and its own id, into LiveData
 * of a Resource. The Void type means a success carries no body, only its status.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** Deletes a bid from one of the seller's listings, giving the reason. */
public class DeleteBidRepository {

    private final BobeApiService apiService;

    public DeleteBidRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<Void>> deleteBid(int tradeId, long bidId, HashMap<String, String> params) {
        return NetworkResource.of(apiService.deleteListingBid(tradeId, bidId, params));
    }
}
