/*
 * Holds the finance calculator inputs bound to the view (interest rate, deposit text, years),
 * checks the deposit against the trade's buy-now amount, and turns valid, changed inputs into a
 * request map. Posting that map to requestData makes the switchMap in the constructor ask the
 * repository for a calculation keyed by the trade id, and the outcome is exposed as result. Every
 * edit to the deposit clears the current error and validates again through a property callback.
 * recalculate validates, builds a request and posts it only when it differs from lastRequest. A
 * trade must be set before a non-empty deposit is validated, a request is built or a map is
 * posted, since all of these read it.
 */
package com.dallanor.app.v3.feature.itempage.financecalculator;

import android.app.Application;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.FinanceCalculatorRequest;
import com.dallanor.app.v3.model.FinanceCalculatorResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.util.PropertyCallback;

public class FinanceCalculatorViewModel extends BobeContextViewModel {

    public final ObservableField<Integer> interestRate = new ObservableField(13);

    public final ObservableField<String> deposit = new ObservableField("0.00");

    public final ObservableField<Integer> years = new ObservableField(5);

    public final ObservableBoolean showError = new ObservableBoolean(false);

    public String errorMessage;

    public Trade trade;

    /**
     * Each built request is compared with this one so that unchanged inputs are not posted twice.
     * It is replaced after every post.
     */
    public FinanceCalculatorRequest lastRequest =
            new FinanceCalculatorRequest();

    public final MutableLiveData<Map<String, String>> requestData = new MutableLiveData();

    public final LiveData<Resource<FinanceCalculatorResponse>> result;

    public FinanceCalculatorViewModel(Application application, FinanceCalculatorRepository repository) {
        super(application);
        // Each new map replaces the repository LiveData that result follows, so only the latest
        // calculation reaches observers.
        result = Transformations.switchMap(requestData, (data) -> requestCalculation(repository, data));

        // Any change to the deposit, including one made by suggestDeposit or setDeposit, clears
        // the error and then validates again.
        deposit.addOnPropertyChangedCallback(
                new PropertyCallback(() -> onDepositChanged())
        );

        observeSource((LiveData) result);
    }

    @NonNull
    public final FinanceCalculatorRequest buildRequest() {
        FinanceCalculatorRequest request = new FinanceCalculatorRequest();
        request.setDeposit(String.valueOf(deposit.get()));
        request.setInterestRate(String.valueOf(interestRate.get()));
        request.setYears(String.valueOf(years.get()));
        // The loan is the buy-now amount minus the deposit. For example, 2000 minus "200" gives
        // 1800.0, which is sent as "1800.0".
        double loanAmount = trade.getBuyNowAmount() - Double.parseDouble(deposit.get());
        request.setLoanAmount(String.valueOf(loanAmount));
        return request;
    }

    public final void onDepositChanged() {
        clearError();
        validateDeposit();
    }

    private LiveData<Resource<FinanceCalculatorResponse>> requestCalculation(FinanceCalculatorRepository repository,
                                                                             Map<String, String> data) {
        return repository.calculateFinance(trade.getTradeId(), data);
    }

    public ObservableBoolean getShowError() {
        return showError;
    }

    public ObservableField<Integer> getInterestRate() {
        return interestRate;
    }

    public ObservableField<String> getDeposit() {
        return deposit;
    }

    public ObservableField<Integer> getYears() {
        return years;
    }

    public LiveData<Resource<FinanceCalculatorResponse>> getResult() {
        return result;
    }

    public final void clearError() {
        errorMessage = "";
        showError.set(false);
    }

    public final void setError(String message) {
        errorMessage = message;
        showError.set(true);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void suggestDeposit() {
        if (trade != null) {
            double buyNowAmount = trade.getBuyNowAmount();
            // The suggestion is 10% of the buy-now amount, rounded to a whole number. For example,
            // 1234.5 gives 123.45, then 123, then "123".
            double depositPercentAmount = buyNowAmount * 0.10;
            long depositPercentAmountRounded = Math.round(depositPercentAmount);
            deposit.set(String.valueOf(depositPercentAmountRounded));
        }
    }

    /**
     * Flags an empty deposit, or a deposit at or above the buy-now amount, where the loan would be
     * zero or negative. It only ever sets an error and never clears one. Text that is present but
     * not numeric is flagged like an empty deposit.
     */
    public final void validateDeposit() {
        if (TextUtils.isEmpty(deposit.get())) {
            setError(getApplication().getString(R.string.item_finance_calculator_deposit_amount_empty));
        } else {
            try {
                if (trade.getBuyNowAmount() - Double.parseDouble(deposit.get()) <= 0) {
                    setError(getApplication().getString(R.string.item_finance_calculator_deposit_greater_than_amount));
                }
            } catch (NumberFormatException e) {
                setError(getApplication().getString(R.string.item_finance_calculator_deposit_amount_empty));
            }
        }
    }

    public void setTrade(Trade trade) {
        this.trade = trade;
    }

    public void recalculate() {
        validateDeposit();

        // showError is cleared only when the deposit text changes. An error therefore keeps
        // blocking seek bar recalculations until the deposit is edited.
        if (!showError.get()) {
            FinanceCalculatorRequest request = buildRequest();
            // Only request a new calculation when the inputs changed
            if (!request.equals(lastRequest)) {
                // The map keys are the parameter names passed to the repository; the loan amount
                // comes from buildRequest.
                Map<String, String> data = new HashMap<>();
                data.put("interest", request.getInterestRate());
                data.put("years", request.getYears());
                data.put("deposit", request.getDeposit());
                data.put("loan", request.getLoanAmount());

                // LiveData.setValue must be called on the main thread.
                requestData.setValue(data);
                lastRequest = request;
            }
        }
    }

    /**
     * Every seek bar change recomputes from the bound fields, not from the seek bar's own
     * progress.
     */
    public void onSeekBarChanged(SeekBar seekBar) {
        recalculate();
    }

    /**
     * Null or empty input is ignored, so the deposit keeps its previous value and no validation
     * runs.
     */
    public void setDeposit(@Nullable String value) {
        if (!TextUtils.isEmpty(value))
            deposit.set(value);
    }
}
