/*
 * View model that holds the order and amount for the Masterpass detail screen and turns each fetch
 * request into a repository call. fetchResponse pushes the current amount into requestTrigger.
 * switchMap maps each such value to a fresh LiveData from PaymentRepository.getMasterpassResponse
 * and exposes its results as response. setOrderDetail and setAmount have to be called before
 * fetchResponse, since the request reads both fields.
 */
package com.dallanor.app.v3.feature.payments.masterpass;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.MasterpassResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.feature.payments.PaymentRepository;

public class MasterPassDetailViewModel extends BobeContextViewModel {
    public final MutableLiveData<String> requestTrigger = new MutableLiveData<>();
    public final LiveData<Resource<MasterpassResponse>> response;

    public String amount;
    public OrderDetail orderDetail;

    public MasterPassDetailViewModel(Application application, PaymentRepository repository) {
        super(application);
        // Each value pushed to the trigger starts a new request
        this.response = Transformations.switchMap(this.requestTrigger, (requestedAmount) -> this.loadResponse(repository,
                requestedAmount));
        // response is handed to the base class's observeSource at construction, before any trigger
        // value exists.
        this.observeSource((LiveData) this.response);
    }

    private LiveData loadResponse(PaymentRepository repository, String requestedAmount) {
        // A null orderDetail throws NullPointerException here when the trigger fires.
        return repository.getMasterpassResponse(orderDetail.getOrderId(), amount);
    }

    public Payment createPendingPayment() {
        // Builds a local Payment marked PENDING with the localized awaiting-payment label; nothing
        // is sent to the repository here.
        Payment pendingPayment = new Payment();
        pendingPayment.setStatus("PENDING");
        pendingPayment.setStatusDisplayName(getApplication().getString(R.string.order_payment_awaiting_payment));

        return pendingPayment;
    }

    public LiveData<Resource<MasterpassResponse>> getResponse() {
        return this.response;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderDetail(@NonNull OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void fetchResponse() {
        // setValue has to run on the main thread, as LiveData requires.
        this.requestTrigger.setValue(this.amount);
    }
}
