package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SalesResponse;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** The signed-in seller's sales (orders), a page at a time, and the order statuses they filter by. */
public class SalesRepository {

    private final BobeApiService apiService;

    public SalesRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    /** One page; [params] hold pageNumber, orderBy, period and, when filtered, sellersOrderStatus. */
    public LiveData<Resource<SalesResponse>> getSales(HashMap<String, String> params) {
        return NetworkResource.of(apiService.getSales(params));
    }

    public LiveData<Resource<SellerOrderStatusesResponse>> getSellerOrderStatuses() {
        return NetworkResource.of(apiService.getSellerSalesStatuses());
    }
}
