/*
 * Loads the payment banks for one order and keeps the last successful list for the screen to reuse
 * after recreation. bankRequest is only a trigger: each value set on it makes switchMap call the
 * repository again, and the results are exposed through banksResult and also handed to the base
 * class through observeSource.
 */
package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.PaymentBanksResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;

import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.util.ResourceUtils;

public class BankSelectViewModel extends BobeContextViewModel {

    public final MutableLiveData<Resource<PaymentBanksResponse>> bankRequest = new MutableLiveData<>();
    public final LiveData<Resource<PaymentBanksResponse>> banksResult;
    public OrderDetail orderDetail;
    public ArrayList<Bank> banks;

    public BankSelectViewModel(Application application, PaymentRepository repository) {
        super(application);

        banksResult = Transformations.switchMap(bankRequest, response -> loadBanks(repository, response));

        observeSource(banksResult);
    }

    private LiveData<Resource<PaymentBanksResponse>> loadBanks(PaymentRepository repository, Resource<PaymentBanksResponse> response) {
        // The incoming value is ignored; orderDetail must already be set, since its order id is
        // read at call time.
        return repository.getPaymentBanks(orderDetail.getOrderId());
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isSuccess(resource) && resource.getResponse() instanceof PaymentBanksResponse) {
            // Only a successful banks response replaces the cached list, so a failed reload keeps
            // the previous banks.
            banks = ((PaymentBanksResponse) resource.getResponse()).getBanks();
        }
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void reload() {
        // Pushes the current result back in purely to fire a new request; a null value triggers
        // one too.
        bankRequest.setValue(banksResult.getValue());
    }

    public LiveData<Resource<PaymentBanksResponse>> getBanksResult() {
        return banksResult;
    }

    public ArrayList<Bank> getBanks2() {
        return banks;
    }
}
