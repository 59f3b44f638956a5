/*
 * Each method passes its arguments unchanged to one BobeApiService call and wraps that call with
 * NetworkResource.of, so the caller observes a LiveData of a Resource. The repository holds no
 * state besides the service. Results are neither cached nor shared, so every call makes its own
 * request. Calls typed Resource<Void> carry no body, only how the request ended.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** The seller's own order statuses: listing, creating, editing and deleting them, and setting an order's. */
public class OrderStatusRepository {

    private final BobeApiService apiService;

    public OrderStatusRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<SellerOrderStatusesResponse>> getStatuses() {
        return NetworkResource.of(apiService.getSellerSalesStatuses());
    }

    public LiveData<Resource<Void>> updateOrderStatus(int orderId, int statusId) {
        return NetworkResource.of(apiService.updateSellerOrderStatus(orderId, statusId));
    }

    /** One status, with how many orders have it. */
    public LiveData<Resource<SellerOrderStatusesResponse>> getStatus(int statusId) {
        return NetworkResource.of(apiService.getSellerOrderStatus(statusId));
    }

    /** [status] holds name, displayClass and lockAuctionOrders. */
    public LiveData<Resource<Void>> createStatus(HashMap<String, String> status) {
        // The map goes to the service as given; nothing here checks that the three keys are
        // present.
        return NetworkResource.of(apiService.createSellerOrderStatus(status));
    }

    public LiveData<Resource<Void>> updateStatus(int statusId, HashMap<String, String> status) {
        // Takes the same map as createStatus. statusId picks which status is changed.
        return NetworkResource.of(apiService.editSellerOrderStatus(statusId, status));
    }

    public LiveData<Resource<Void>> deleteStatus(int statusId) {
        return NetworkResource.of(apiService.deleteSellerOrderStatus(statusId));
    }
}
