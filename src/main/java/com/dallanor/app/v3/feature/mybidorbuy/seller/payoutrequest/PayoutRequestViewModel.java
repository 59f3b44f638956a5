/*
 * Holds the payout form state, validates it locally, and runs load, submit and withdraw requests
 * as LiveData. Setting one of the three trigger LiveData values makes the matching switchMap call
 * the repository. Each result is passed to observeSource, and onChanged receives the resources: it
 * caches the loaded response and copies server field errors into the error flags. Each observable
 * text field has a callback that clears its error and validates again on every change. canSubmit
 * is true only when every error and not-selected flag is false, and submit posts the form map only
 * then.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.BankAccountType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.PayoutRequestResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

public class PayoutRequestViewModel extends BobeContextViewModel {

    /**
     * The three triggers carry no data; setting them, even to null, is what makes the matching
     * switchMap run its repository call again.
     */
    public final MutableLiveData<Void> withdrawTrigger = new MutableLiveData<>();
    public final MutableLiveData<Void> loadTrigger = new MutableLiveData<>();
    /**
     * Each new parameter map set here starts a submit request through submitResult.
     */
    public final MutableLiveData<Map<String, String>> submitData = new MutableLiveData<>();
    public final ObservableBoolean amountErrorShown = new ObservableBoolean();
    public final ObservableBoolean nameErrorShown = new ObservableBoolean();
    public final ObservableBoolean branchCodeErrorShown = new ObservableBoolean();
    public final ObservableBoolean bankNotSelected = new ObservableBoolean();
    public final ObservableBoolean accountTypeNotSelected = new ObservableBoolean();
    public final ObservableBoolean accountNumberErrorShown = new ObservableBoolean();
    public final LiveData<Resource<PayoutRequestResponse>> payoutResponse;
    public final LiveData<Resource<Void>> submitResult;
    public final LiveData<Resource<Void>> withdrawResult;
    public final ObservableField<String> requestedAmount = new ObservableField<>();

    /**
     * Error messages are plain strings read by the getters, while the paired ObservableBoolean
     * flags are what canSubmit checks.
     */
    public String branchCodeError;
    public String amountError;

    public String accountNumberError;
    public final ObservableField<String> branchCode = new ObservableField<>();
    public final ObservableField<String> beneficiaryName = new ObservableField<>();

    public final ObservableField<String> branchName = new ObservableField<>();

    public final ObservableField<String> accountNumber = new ObservableField<>();
    public String beneficiaryNameError;
    public String selectedBankName;
    public String selectedAccountType;

    /**
     * The last successfully loaded response, cached by onChanged; it is null until the first load
     * succeeds, and hasPendingRequest, validateAmount and findBankId all depend on it.
     */
    public PayoutRequestResponse response;

    @Inject
    public PayoutRequestViewModel(Application application, AccountRepositoryProvider repository) {
        super(application);

        payoutResponse = Transformations.switchMap(loadTrigger, aVoid -> repository.getPayoutRequest());
        submitResult = Transformations.switchMap(submitData, repository::submitPayoutRequest);
        withdrawResult = Transformations.switchMap(withdrawTrigger, aVoid -> repository.withdrawPayoutRequest());

        // Registering these callbacks means validation runs on every text change, including the
        // first value written by the layout.
        requestedAmount.addOnPropertyChangedCallback(new PropertyCallback(this::onAmountChanged));

        beneficiaryName.addOnPropertyChangedCallback(new PropertyCallback(this::onBeneficiaryNameChanged));

        branchCode.addOnPropertyChangedCallback(new PropertyCallback(this::onBranchCodeChanged));

        accountNumber.addOnPropertyChangedCallback(new PropertyCallback(this::onAccountNumberChanged));

        observeSource(payoutResponse);
        observeSource(submitResult);
        observeSource(withdrawResult);
    }

    public LiveData<Resource<Void>> getWithdrawResult() {
        return withdrawResult;
    }

    public boolean hasPendingRequest() {
        return response != null && response.isPendingRequest();
    }

    public boolean canSubmit() {
        return !bankNotSelected.get()
                && !accountTypeNotSelected.get()
                && !nameErrorShown.get()
                && !amountErrorShown.get()
                && !accountNumberErrorShown.get()
                && !branchCodeErrorShown.get();
    }

    /**
     * Clearing before validating matters because the validators only set errors, never remove
     * them, so a now-valid value would otherwise keep its old error.
     */
    public final void onAccountNumberChanged() {
        clearAccountNumberError();

        validateAccountNumber();
    }

    public final void onAmountChanged() {
        clearAmountError();

        validateAmount();
    }

    public final void onBranchCodeChanged() {
        clearBranchCodeError();

        validateBranchCode();
    }

    public final void onBeneficiaryNameChanged() {
        clearBeneficiaryNameError();

        validateBeneficiaryName();
    }

    public final void clearAccountNumberError() {
        accountNumberError = "";
        accountNumberErrorShown.set(false);
    }

    public final void clearAmountError() {
        amountError = "";
        amountErrorShown.set(false);
    }

    public final void clearBranchCodeError() {
        branchCodeError = "";
        branchCodeErrorShown.set(false);
    }

    public final void clearBeneficiaryNameError() {
        nameErrorShown.set(false);
        beneficiaryNameError = "";
    }

    public final void setAccountNumberError(String accountNumberError) {
        this.accountNumberError = accountNumberError;
        accountNumberErrorShown.set(true);
    }

    /**
     * An empty string or the "unspecified" item, in any letter case, counts as not selected and
     * blocks canSubmit.
     */
    public void setAccountType(String accountType) {
        accountTypeNotSelected.set("unspecified".equalsIgnoreCase(accountType) || TextUtils.isEmpty(accountType));

        selectedAccountType = accountType;
    }

    public final void setAmountError(String amountError) {
        this.amountError = amountError;
        amountErrorShown.set(true);
    }

    /**
     * An empty string or the "select" item, in any letter case, counts as no bank and blocks
     * canSubmit.
     */
    public void setBankName(String bankName) {
        bankNotSelected.set("select".equalsIgnoreCase(bankName) || TextUtils.isEmpty(bankName));
        selectedBankName = bankName;
    }

    public final void setBranchCodeError(String branchCodeError) {
        this.branchCodeError = branchCodeError;
        branchCodeErrorShown.set(true);
    }

    /**
     * Branch name errors are stored in the branch-code message and flag, so they appear through
     * the branch-code getters.
     */
    public final void setBranchNameError(String branchNameError) {
        this.branchCodeError = branchNameError;
        branchCodeErrorShown.set(true);
    }

    public final void setBeneficiaryNameError(String beneficiaryNameError) {
        nameErrorShown.set(true);
        this.beneficiaryNameError = beneficiaryNameError;
    }

    /**
     * The map keys match the field names that onChanged expects in server errors. The bank goes
     * out as its numeric id, or -1 when findBankId finds no match, and the account type goes out
     * as its short name.
     */
    public void submit() {
        if (canSubmit()) {
            Map<String, String> params = new HashMap<>();
            params.put("PayoutRequest_BeneficiaryName", beneficiaryName.get());
            params.put("PayoutRequest_RequestedAmount", requestedAmount.get());
            params.put("PayoutRequest_BankAccountNumber", accountNumber.get());
            params.put("PayoutRequest_BankBranchCode", branchCode.get());
            params.put("PayoutRequest_BankBranchName", branchName.get());
            params.put("PayoutRequest_Bank", String.valueOf(findBankId(selectedBankName)));
            params.put("PayoutRequest_BankAccountType", BankAccountType
                    .getShortNameFromDisplayName(selectedAccountType)
                    .getShortName());

            submitData.setValue(params);
        }
    }

    public final void validateAccountNumber() {
        if (TextUtils.isEmpty(accountNumber.get())) {
            setAccountNumberError(getApplication()
                    .getString(R.string.payout_request_bank_account_error));
        }
    }

    public final void validateAmount() {
        // Examples with 1000 available: "" or "abc" gives the valid-amount error, "0" or "-5"
        // gives the zero error, and "1500" gives the too-large error naming 1000. When response is
        // null, only the zero and parse checks apply.
        if (!TextUtils.isEmpty(requestedAmount.get())) {
            try {
                double requestedAmount = Double.valueOf(this.requestedAmount.get());

                if (requestedAmount <= 0) {
                    setAmountError(getApplication()
                            .getString(R.string.payout_request_amount_zero));
                }

                // This check runs after the zero check, so if both apply, its message overwrites
                // the earlier one.
                if (response != null && requestedAmount > response.getInitialAmount()) {
                    setAmountError(getApplication()
                            .getString(R.string.payout_request_amount_error, AmountFormatter
                                    .formatCurrency(this.response.getInitialAmount())));
                }
            } catch (NumberFormatException e) {
                setAmountError(getApplication()
                        .getString(R.string.payout_request_valid_amount_error));
            }
        } else {
            setAmountError(getApplication()
                    .getString(R.string.payout_request_valid_amount_error));
        }
    }

    public final void validateBranchCode() {
        if (TextUtils.isEmpty(branchCode.get())) {
            setBranchCodeError(getApplication()
                    .getString(R.string.payout_request_branch_code_error));
        }
    }

    public final void validateBeneficiaryName() {
        if (TextUtils.isEmpty(beneficiaryName.get())) {
            setBeneficiaryNameError(getApplication()
                    .getString(R.string.payout_request_account_name_error));
        }
    }

    /**
     * Starts the withdraw call; the result arrives on withdrawResult.
     */
    public void requestWithdraw() {
        withdrawTrigger.setValue(null);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // The same handler receives load, submit and withdraw results, so the instanceof check
        // keeps only a loaded payout response in the cache.
        if (ResourceUtils.isSuccess(resource) && resource.getResponse() instanceof PayoutRequestResponse) {
            response = ((PayoutRequestResponse) resource.getResponse());
        }

        if (ResourceUtils.isError(resource) && resource.getErrors() != null) {
            // Each server error is routed by its body, which names the field. Bank and account
            // type errors are skipped, and unknown names are ignored, so neither sets a flag.
            for (com.dallanor.app.v3.model.Error e : resource.getErrors().getErrors()) {
                if ("PayoutRequest_BankAccountType".equalsIgnoreCase(e.getErrorBody()) ||
                        "PayoutRequest_Bank".equalsIgnoreCase(e.getErrorBody())) {
                    continue;
                }

                if ("PayoutRequest_BankBranchCode".equalsIgnoreCase(e.getErrorBody())) {
                    setBranchCodeError(e.getMessage());
                    continue;
                }

                if ("PayoutRequest_BankAccountNumber".equalsIgnoreCase(e.getErrorBody())) {
                    setAccountNumberError(e.getMessage());
                    continue;
                }

                if ("PayoutRequest_BankBranchName".equalsIgnoreCase(e.getErrorBody())) {
                    setBranchNameError(e.getMessage());
                    continue;
                }

                if ("PayoutRequest_RequestedAmount".equalsIgnoreCase(e.getErrorBody())) {
                    setAmountError(e.getMessage());
                    continue;
                }

                if ("PayoutRequest_BeneficiaryName".equalsIgnoreCase(e.getErrorBody())) {
                    setBeneficiaryNameError(e.getMessage());
                }
            }
        }
    }

    public ObservableField<String> getAccountNumber() {
        return accountNumber;
    }

    public ObservableBoolean getAccountNumberErrorShown() {
        return accountNumberErrorShown;
    }

    public String getAccountNumberError() {
        return accountNumberError;
    }

    public ObservableField<String> getRequestedAmount() {
        return requestedAmount;
    }

    public ObservableBoolean getAmountErrorShown() {
        return amountErrorShown;
    }

    public String getAmountError() {
        return amountError;
    }

    /**
     * Returns the id of the first bank whose display name matches in any letter case, or -1 before
     * the first load or when nothing matches.
     */
    public final int findBankId(String bankName) {
        if (response == null) {
            return -1;
        }

        Optional<Bank> bank = StreamSupport.stream(response.getBanks())
                .filter(b -> b.getDisplayName().equalsIgnoreCase(bankName)).findFirst();

        return bank.isPresent() ? bank.get().getId() : -1;
    }

    public ObservableField<String> getBranchCode() {
        return branchCode;
    }

    public ObservableBoolean getBranchCodeErrorShown() {
        return branchCodeErrorShown;
    }

    public String getBranchCodeError() {
        return branchCodeError;
    }

    public ObservableField<String> getBranchName() {
        return branchName;
    }

    public void load() {
        loadTrigger.setValue(null);
    }

    public LiveData<Resource<PayoutRequestResponse>> getPayoutResponse() {
        return payoutResponse;
    }

    /**
     * Compares each item's toString ignoring case and returns the first match. A null or unmatched
     * item returns 0, so the spinner falls back to its first entry.
     */
    public int findSpinnerPosition(Spinner v, String item) {
        for (int i = 0; i < v.getCount(); i++) {
            if (v.getItemAtPosition(i).toString().equalsIgnoreCase(item)) {
                return i;
            }
        }

        return 0;
    }

    public ObservableField<String> getBeneficiaryName() {
        return beneficiaryName;
    }

    public ObservableBoolean getNameErrorShown() {
        return nameErrorShown;
    }

    public String getBeneficiaryNameError() {
        return beneficiaryNameError;
    }

    public LiveData<Resource<Void>> getSubmitResult() {
        return submitResult;
    }
}
