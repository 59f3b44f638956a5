/*
 * Holds the state of the detail step and fetches the payment request. The fragment sets
 * orderDetail and amount, then requestSnapScan pushes the amount into amountLiveData. switchMap
 * turns each pushed value into a repository call for the order id, and resultLiveData exposes that
 * call's Resource. createPendingPayment builds a local placeholder payment with a PENDING status.
 */
package com.dallanor.app.v3.feature.payments.snapscan;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SnapScanResponse;

import com.dallanor.app.v3.feature.payments.PaymentRepository;

public class SnapScanDetailViewModel extends BobeContextViewModel {

    public OrderDetail orderDetail;
    public String amount;

    public final MutableLiveData<String> amountLiveData = new MutableLiveData<>();

    public final LiveData<Resource<SnapScanResponse>> resultLiveData;

    public SnapScanDetailViewModel(final Application application,
                                   final PaymentRepository paymentRepository) {
        super(application);
        // amountLiveData starts with no value, so no fetch happens before requestSnapScan, and
        // each new value replaces the previous source.
        this.resultLiveData = Transformations
                .switchMap(amountLiveData,
                        amount -> fetchSnapScan(paymentRepository,
                                amount));

        observeSource(resultLiveData);
    }

    private LiveData<Resource<SnapScanResponse>> fetchSnapScan(
            final PaymentRepository paymentRepository, final String amount) {

        // The amount field is sent, not the mapped value; they match because requestSnapScan
        // pushes this.amount. orderDetail must be set first, or getOrderId throws.
        return paymentRepository.getSnapScan(
                orderDetail.getOrderId(), this.amount);
    }

    public Payment createPendingPayment() {
        final Payment pendingPayment = new Payment();
        pendingPayment.setStatus("PENDING");
        pendingPayment
                .setStatusDisplayName(getApplication().getString(R.string.order_payment_awaiting_payment));
        return pendingPayment;
    }

    public LiveData<Resource<SnapScanResponse>> getSnapScanResult() {
        return resultLiveData;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setOrderDetail(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void requestSnapScan() {
        this.amountLiveData.setValue(this.amount);
    }
}
