/*
 * Redeems a voucher code and shows the voucher account balance. Two switchMap sources feed
 * onChanged: posting to balanceTrigger fetches the balance, and posting to redeemRequest sends a
 * redemption. Either success updates balanceText, and a redemption also raises successMessage.
 * Every edit of voucherCode clears the error and submits again, so a code goes out as soon as it
 * becomes valid. An invalid code sets errorMessage and showError instead.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.redeem;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.VoucherAccountBalanceResponse;
import com.dallanor.app.v3.model.VoucherRedemptionResponse;

import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

public class VoucherRedeemViewModel extends BobeContextViewModel {

    /**
     * Its value is ignored; only the posting in loadBalance matters, because that starts a balance
     * fetch.
     */
    public final MutableLiveData<Void> balanceTrigger = new MutableLiveData<>();
    public final ObservableField<String> voucherCode = new ObservableField<>();
    public final ObservableBoolean showError = new ObservableBoolean(false);
    public final MutableLiveEvent<String> successMessage = new MutableLiveEvent<>();
    /**
     * The view reads this once showError turns true; each setter writes it before raising the
     * flag, so the text is in place when observers react.
     */
    public String errorMessage = "";
    public MutableLiveData<String> balanceText = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>> redeemRequest = new MutableLiveData<>();

    public VoucherRedeemViewModel(Application application, AccountRepositoryProvider repository) {
        super(application);

        // When triggered, retrieve the latest voucher account balance.
        LiveData<Resource<VoucherAccountBalanceResponse>> balanceLiveData
                = Transformations.switchMap(balanceTrigger, voucher -> repository.voucherBalance());
        observeSource(balanceLiveData);

        // When a redeem request is set, call the redeem voucher api.
        LiveData<Resource<VoucherRedemptionResponse>> redemptionLiveData
                = Transformations.switchMap(redeemRequest, q -> q.isEmpty() ? EmptyLiveDataFactory.create()
                : repository.redeemVoucher(q));

        // Each change of the code field, typed or set, runs onCodeChanged.
        voucherCode.addOnPropertyChangedCallback(new PropertyCallback(this::onCodeChanged));

        observeSource(redemptionLiveData);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isSuccess(resource)) {
            // Both the balance and the redemption response carry the current balance;
            // a successful redemption also shows a success message.
            double balance = 0;

            // A success whose response is neither type leaves balance at 0, so a formatted 0 is
            // shown.
            if (resource.getResponse() instanceof VoucherAccountBalanceResponse) {
                balance = ((VoucherAccountBalanceResponse) resource.getResponse()).getBalance();
            } else if (resource.getResponse() instanceof VoucherRedemptionResponse) {
                balance = ((VoucherRedemptionResponse) resource.getResponse()).getBalance();
                successMessage.setValue(getApplication().getString(R.string.voucher_redemption_success));
            }

            balanceText.setValue(AmountFormatter.format(balance));
        } else if (ResourceUtils.isError(resource) && resource.getErrors().getFirstError() != null) {
            // A refused code (unknown or already redeemed) shows the server's reason.
            errorMessage = resource.getErrors().getFirstError().getMessage();
            showError.set(true);
        }
    }

    /** Forgets the last redeem request, so a recreated screen sends none until a code is typed. */
    public void clearRedeemTrigger() {
        redeemRequest.setValue(new HashMap<>());
    }

    public void loadBalance() {
        balanceTrigger.setValue(null);
    }

    public MutableLiveData<String> getBalanceText() {
        return balanceText;
    }

    public ObservableField<String> getVoucherCode() {
        return voucherCode;
    }

    public ObservableBoolean getShowError() {
        return showError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveEvent<String> getSuccessMessage() {
        return successMessage;
    }

    public final String normalizedCode() {
        // Hyphens are removed before trimming, so "ABCD-EFGH-IJKL" becomes "ABCDEFGHIJKL", 12
        // characters; a null or empty field gives "".
        return !TextUtils.isEmpty(voucherCode.get()) ? voucherCode.get().replaceAll("-", "").trim() : "";
    }

    public final void onCodeChanged() {
        clearError();
        // clearError runs first so that submitRedeem's check of showError reflects only this
        // code's validation.
        submitRedeem();
    }

    public final void clearError() {
        showError.set(false);
        errorMessage = "";
    }

    public final void showInvalidCode() {
        errorMessage = getApplication().getString(R.string.voucher_redemption_invalid_voucher_code);
        showError.set(true);
    }

    public final void submitRedeem() {
        validateCode();

        // If validation has failed, then do not call the redeem api.
        if (!showError.get()) {
            HashMap<String, String> request = new HashMap<>();
            // The server receives the normalised code, not the text as typed.
            request.put("VoucherCode", normalizedCode());

            redeemRequest.setValue(request);
        }
    }

    public final void validateCode() {
        String code = normalizedCode();
        // Only a normalised code of exactly 12 characters passes; anything else, an empty field
        // included, shows the invalid-code message and blocks the request.
        if (TextUtils.isEmpty(code) || code.length() != 12) {
            showInvalidCode();
        }
    }
}
