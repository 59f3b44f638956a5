/*
 * Fetches the payment instructions for one order, bank and payment method, and keeps the latest
 * response for the fragment to draw and copy from. bankRequest only triggers switchMap, which
 * calls the repository with the order, bank and flag set beforehand, and the results flow out
 * through instructionsResult. It also builds the pending payment handed to the order detail screen
 * and maps bank ids to logo drawables.
 */
package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.EftCashDepositInstructionsResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.feature.payments.PaymentRepository;

public class InstructionsViewModel extends BobeContextViewModel {

    public final MutableLiveData<Resource<EftCashDepositInstructionsResponse>> bankRequest = new MutableLiveData<>();
    public final LiveData<Resource<EftCashDepositInstructionsResponse>> instructionsResult;
    public OrderDetail orderDetail;
    public Bank bank;
    public EftCashDepositInstructionsResponse instructionsResponse;
    public boolean isEft;

    public InstructionsViewModel(Application application, PaymentRepository repository) {
        super(application);

        instructionsResult = Transformations.switchMap(bankRequest, response -> loadInstructions(repository, response));

        observeSource(instructionsResult);
    }

    private LiveData<Resource<EftCashDepositInstructionsResponse>> loadInstructions(PaymentRepository repository, Resource<EftCashDepositInstructionsResponse> response) {
        // All three values are read at call time, so setOrderDetail, setBank and setEft must come
        // before reload; the argument is unused.
        return repository.getEftCashDepositInstructions(orderDetail.getOrderId(), bank.getId(), isEft);
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public void setEft(boolean eft) {
        isEft = eft;
    }

    public void reload() {
        // Re-sends the current result only to fire switchMap again; a null value still triggers a
        // request.
        bankRequest.setValue(instructionsResult.getValue());
    }

    public LiveData<Resource<EftCashDepositInstructionsResponse>> getInstructionsResult() {
        return instructionsResult;
    }

    /**
     * Built locally with status PENDING and the awaiting-payment label, not returned by the
     * server.
     */
    public Payment createPendingPayment() {
        Payment payment = new Payment();
        payment.setStatus("PENDING");
        payment.setStatusDisplayName(getApplication().getString(R.string.order_payment_awaiting_payment));
        return payment;
    }

    public void setInstructionsResponse(EftCashDepositInstructionsResponse instructionsResponse) {
        this.instructionsResponse = instructionsResponse;
    }

    public EftCashDepositInstructionsResponse getInstructionsResponse() {
        return instructionsResponse;
    }

    /**
     * Example: id 16 gets its own drawable, while any unlisted id, such as 0, gets the drawable
     * the bank list also uses for its EFT header.
     */
    public int getBankLogoRes(int bankID) {
        switch (bankID) {
            case 1:
                return R.drawable.absa;
            case 2:
                return R.drawable.fnb;
            case 3:
                return R.drawable.standard;
            case 4:
                return R.drawable.nedbank;
            case 11:
                return R.drawable.capitec;
            case 16:
                return R.drawable.investec;
            case 27:
                return R.drawable.rmb;
            default:
                return R.drawable.bobpay_eft;
        }
    }
}
