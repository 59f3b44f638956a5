/*
 * Supplies the order status list screen with data and performs order status updates through
 * OrderStatusRepository. Setting reloadTrigger fetches all statuses, and setting statusIdRequest
 * updates the stored order to that status; switchMap starts a new repository call each time. When
 * onChanged receives a successful SellerOrderStatusesResponse, the list is cached in orders and
 * emitted on statusList. setEditMode then re-emits that list with or without its first entry.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerOrderStatus;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;

import java.util.ArrayList;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

public class OrderStatusViewModel extends BobeViewModel {

    public final MutableLiveData<Integer> statusIdRequest = new MutableLiveData<>();
    /**
     * Only the act of setting a value matters here: each reload() posts true and starts a new
     * fetch.
     */
    public final MutableLiveData<Boolean> reloadTrigger = new MutableLiveData<>();

    public final LiveData<Resource<SellerOrderStatusesResponse>> statuses;
    /**
     * The latest list is replayed to each new subscriber, so a recreated activity gets it
     * immediately.
     */
    public final BehaviorSubject<List<SellerOrderStatus>> statusList = BehaviorSubject.create();

    public final LiveData<Resource<Void>> updateResult;

    public int statusId = -1;
    public int orderId = -1;
    public List<SellerOrderStatus> orders;

    public OrderStatusViewModel(OrderStatusRepository statusRepository) {
        super();

        statuses = Transformations.switchMap(reloadTrigger, it -> statusRepository.getStatuses());
        updateResult = Transformations.switchMap(statusIdRequest, statusId -> fetchOrdersForStatus(statusRepository, statusId));

        observeSource(statuses);
        observeSource(updateResult);
    }

    /**
     * The orderId field is read when the request fires, so setOrderId must be called before
     * selectStatus.
     */
    private LiveData fetchOrdersForStatus(OrderStatusRepository statusRepository, Integer statusId) {
        return statusRepository.updateOrderStatus(orderId, statusId);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)
                && resource.getResponse() instanceof SellerOrderStatusesResponse) {
            SellerOrderStatusesResponse response = (SellerOrderStatusesResponse) resource.getResponse();
            orders = response.getSellerOrderStatusList();
            statusList.onNext(orders);
        }
    }

    public void setEditMode(boolean editMode) {
        // Nothing is emitted before a list has loaded, whether orders is null or empty.
        if (ListUtils.isEmpty(orders)) {
            return;
        }
        // Working on a copy keeps orders whole, so leaving edit mode can emit the full list again.
        // For example, with A, B, C loaded, edit mode emits B, C and normal mode emits A, B, C.
        List<SellerOrderStatus> copy = new ArrayList<>(orders);

        if (editMode) {
            copy.remove(0);
        }
        statusList.onNext(copy);
    }

    public void selectStatus(int statusId) {
        setStatusId(statusId);
        statusIdRequest.setValue(statusId);
    }

    public int getStatusId() {
        return statusId;
    }

    public LiveData<Resource<SellerOrderStatusesResponse>> getStatuses() {
        return statuses;
    }

    public void reload() {
        reloadTrigger.setValue(true);
    }

    public BehaviorSubject<List<SellerOrderStatus>> getStatusList() {
        return statusList;
    }

    public LiveData<Resource<Void>> getUpdateResult() {
        return updateResult;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
