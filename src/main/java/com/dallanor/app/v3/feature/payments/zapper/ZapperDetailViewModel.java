/*
 * Holds the order and amount for the Zapper detail screen and turns a submitted amount into a
 * Zapper request. Each value that submitAmount pushes into amountInput makes the switchMap call
 * the repository with the stored order id and amount. The new request source replaces any earlier
 * one in zapperResult. setOrderDetail and setAmount must be called first, since the request reads
 * those fields.
 */
package com.dallanor.app.v3.feature.payments.zapper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ZapperResponse;

import com.dallanor.app.v3.feature.payments.PaymentRepository;

public class ZapperDetailViewModel extends BobeContextViewModel {

  public final MutableLiveData<String> amountInput = new MutableLiveData<>();

  public final LiveData<Resource<ZapperResponse>> zapperResult;

  public OrderDetail orderDetail;

  public String amount;

  public ZapperDetailViewModel(Application application, PaymentRepository paymentRepository) {
    super(application);
    zapperResult =
        Transformations.switchMap(
            amountInput,
            (String amountInput) -> fetchZapperResponse(paymentRepository, amountInput));
    observeSource((LiveData) zapperResult);
  }

  private LiveData<Resource<ZapperResponse>> fetchZapperResponse(
      PaymentRepository paymentRepository, String amountInput) {
    // Uses the amount field, not the emitted value; submitAmount sets both to the same string. A
    // null orderDetail fails here.
    return paymentRepository.getZapperResponse(orderDetail.getOrderId(), amount);
  }

  public LiveData<Resource<ZapperResponse>> getZapperResult() {
    return zapperResult;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setOrderDetail(@NonNull OrderDetail orderDetail) {
    this.orderDetail = orderDetail;
  }

  public void submitAmount() {
    amountInput.setValue(amount);
  }

  public Payment createPendingPayment() {
    Payment payment = new Payment();
    // Each call builds a new payment marked pending with the awaiting-payment label, and nothing
    // from zapperResult is copied into it.
    payment.setStatus("PENDING");
    payment.setStatusDisplayName(getApplication().getString(R.string.order_payment_awaiting_payment));
    return payment;
  }
}
