package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListingsResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** The signed-in seller's listings, a page at a time. */
public class ListingsRepository {

    private final BobeApiService apiService;

    public ListingsRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    /** One page; [params] hold pageNumber, orderBy, the status (mode) and the trade type. */
    public LiveData<Resource<SellerListingsResponse>> fetchListings(HashMap<String, String> params) {
        return NetworkResource.of(apiService.getSellerListings(params));
    }
}
