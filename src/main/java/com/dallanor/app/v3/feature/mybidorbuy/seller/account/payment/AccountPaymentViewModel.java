/*
 * Supplies the EFT account payment result: each refresh sets refreshTrigger, and switchMap then
 * calls fetchEftAccountPayment and switches paymentResult over to the new LiveData, dropping the
 * previous one.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.EftAccountPaymentResponse;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;

public class AccountPaymentViewModel extends BobeContextViewModel
{
    public final MutableLiveData<Void> refreshTrigger = new MutableLiveData<>();

    public final LiveData<Resource<EftAccountPaymentResponse>> paymentResult;

    public AccountPaymentViewModel(Application application, AccountRepositoryProvider repository)
    {
        super(application);

        // Each trigger value, even a repeated null, makes switchMap call fetchEftAccountPayment
        // again; the lambda ignores the value.
        paymentResult = Transformations.switchMap(refreshTrigger, v -> repository.fetchEftAccountPayment());

        this.observeSource((LiveData) paymentResult);
    }

    public void refresh()
    {
        // setValue must be called on the main thread; the null carries no data and only fires the
        // trigger.
        refreshTrigger.setValue(null);
    }

    public LiveData<Resource<EftAccountPaymentResponse>> getPaymentResult() { return paymentResult; }
}
