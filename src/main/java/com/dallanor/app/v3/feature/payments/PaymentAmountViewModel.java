/*
 * Holds the amount text for a payment form and revalidates it on every change through the callback
 * registered in the constructor. The result is exposed as an observable error flag plus a plain
 * message string.
 */
package com.dallanor.app.v3.feature.payments;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.v3.util.PropertyCallback;

public class PaymentAmountViewModel extends BobeContextViewModel {
  public final ObservableBoolean hasError;

  public final ObservableField<String> amount;

  public String errorMessage;

  public PaymentAmountViewModel(Application application) {
    super(application);
    hasError = new ObservableBoolean(false);
    amount = new ObservableField<>("");
    errorMessage = "";
    // The callback is registered after all three fields are set, so the initial empty amount
    // starts with no error.
    amount.addOnPropertyChangedCallback(new PropertyCallback(this::onAmountChanged));
  }

  public ObservableBoolean getHasError() {
    return hasError;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public ObservableField<String> getAmount() {
    return amount;
  }

  public final void onAmountChanged() {
    // Clearing first drops a stale message when the new text is valid, because validateAmount only
    // ever sets errors.
    clearError();
    validateAmount();
  }

  public final void clearError() {
    errorMessage = "";
    hasError.set(false);
  }

  public final void setError(String error) {
    // The message is stored before the flag flips, so anything reacting to hasError reads the new
    // text.
    errorMessage = error;
    hasError.set(true);
  }

  public void updateAmount(OrderDetail orderDetail) {
    amount.set(OrderAmountCalculator.hasNoAmount(orderDetail) ? ""
        : OrderAmountCalculator.getAmountText(orderDetail));
  }

  public final void validateAmount() {
    // Examples: empty text gives the blank-amount error, "0" or "-5" gives the not-above-zero
    // error, "abc" gives the invalid error, and "12.50" leaves no error.
    if (TextUtils.isEmpty(this.amount.get())) {
      setError(getApplication().getString(R.string.error_blank_amount));
    } else {
      try {
        double numAmount = Double.parseDouble(this.amount.get());
        if (numAmount <= 0) {
          setError(getApplication().getString(R.string.error_amount_less_than_zero));
        }
      } catch (NumberFormatException e) {
        setError(getApplication().getString(R.string.error_invalid_amount));
      }
    }
  }
}
