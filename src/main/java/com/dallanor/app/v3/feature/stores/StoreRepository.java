package com.dallanor.app.v3.feature.stores;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.StoresResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/**
 * The marketplace's stores, a page at a time, from the backend.
 */
public class StoreRepository {

    private final BobeApiService apiService;

    public StoreRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    /** One page of stores; params may name the pageNumber. */
    public LiveData<Resource<StoresResponse>> loadStores(HashMap<String, String> params) {
        return NetworkResource.of(apiService.getStores(params));
    }
}
