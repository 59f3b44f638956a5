/*
 * Holds the username, password and amount form and sends the first payment request. Each field has
 * an error flag and error text; property callbacks re-validate a field on every edit, and
 * submitPayment validates all three and, only when no flag is up, publishes requestParams to
 * paymentParams, whose switchMap calls requestMobicred for the order. The result returns through
 * paymentResult into onChanged: a success is pushed onto responseSubject for the fragment to
 * launch the payment, and an error becomes a field error or an errorEvent. setOrderDetail must be
 * called before submitting.
 */
package com.dallanor.app.v3.feature.payments.mobicred;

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
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.PublishSubject;

public class MobicredViewModel extends BobeContextViewModel {
    public final MutableLiveData<Map<String, String>> paymentParams = new MutableLiveData<>();
    /**
     * Reused across submits; custUsername, amount and custPasswd are overwritten each time, and
     * this map is what requestMobicred receives.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    /**
     * PublishSubject delivers only to subscribers present at emission, so a response arriving
     * while no view is subscribed is not replayed later.
     */
    public final PublishSubject<MobicredRequestResponse> responseSubject = PublishSubject.create();

    public final ObservableField<String> amount = new ObservableField<>();
    public final ObservableBoolean amountErrorShown = new ObservableBoolean();
    /**
     * Error text for the amount field, paired with amountErrorShown.
     */
    public String errorMessage;
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableBoolean passwordErrorShown = new ObservableBoolean();
    public String passwordError;
    public final LiveData<Resource<MobicredRequestResponse>> paymentResult;
    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableBoolean usernameErrorShown = new ObservableBoolean();
    public String usernameError;

    public OrderDetail orderDetail;
    public final MutableLiveEvent<String> errorEvent = new MutableLiveEvent<>();

    public MobicredViewModel(
            Application application,
            PaymentRepository repository
    ) {
        super(application);

        // Each setValue on paymentParams, even with the same map again, starts a fresh
        // requestMobicred call; the map passed in is requestParams itself.
        paymentResult = Transformations.switchMap(paymentParams, (params) ->
                requestPayment(repository, params));

        // Each field re-validates on every change, so its error appears or clears as the user
        // types.
        this.amount.addOnPropertyChangedCallback(new PropertyCallback(this::onAmountChanged));
        this.password.addOnPropertyChangedCallback(new PropertyCallback(this::onPasswordChanged));
        this.username.addOnPropertyChangedCallback(new PropertyCallback(this::onUsernameChanged));
        this.observeSource((LiveData) paymentResult);
    }

    private LiveData<Resource<MobicredRequestResponse>> requestPayment(PaymentRepository repository,
                                                                       Map<String, String> params) {
        // Needs orderDetail from setOrderDetail; bindOrderDetail only fills the amount field and
        // does not store the order.
        return repository.requestMobicred(orderDetail.getOrderId(), requestParams);
    }

    public final void onPasswordChanged() {
        clearPasswordError();
        validatePassword();
    }

    public final void onUsernameChanged() {
        clearUsernameError();
        validateUsername();
    }

    public final void onAmountChanged() {
        clearAmountError();
        validateAmount();
    }

    public final void clearAmountError() {
        amountErrorShown.set(false);
        errorMessage = "";
    }

    public final void clearPasswordError() {
        passwordErrorShown.set(false);
        passwordError = "";
    }

    public final void clearUsernameError() {
        usernameErrorShown.set(false);
        usernameError = "";
    }

    public final void setAmountError(String errorMessage) {
        this.errorMessage = errorMessage;
        amountErrorShown.set(true);
    }

    public void bindOrderDetail(OrderDetail orderDetail) {
        // An order without an amount leaves the field empty for the user to type one; otherwise
        // the order's amount text is pre-filled, and a changed value runs onAmountChanged.
        amount.set(OrderAmountCalculator.hasNoAmount(orderDetail) ? "" : OrderAmountCalculator.getAmountText(orderDetail));
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public final void setPasswordError(String errorMessage) {
        this.passwordError = errorMessage;
        passwordErrorShown.set(true);
    }

    public final void setUsernameError(String errorMessage) {
        this.usernameError = errorMessage;
        usernameErrorShown.set(true);
    }

    public void submitPayment() {
        // All three validations run before the check, so every empty field is flagged at once
        // rather than one per tap.
        validateForm();
        // Flags raised by server errors in onChanged also block a submit until that field is
        // edited, since validation only raises flags and the change callbacks are what clear them.
        if (!usernameErrorShown.get() && !passwordErrorShown.get() && !amountErrorShown.get()) {
            requestParams.put("custUsername", username.get());
            requestParams.put("amount", amount.get());
            requestParams.put("custPasswd", password.get());
            paymentParams.setValue(requestParams);
        }
    }

    /**
     * Examples: "12.50" passes, while "", "0" and "-5" fail the checks and "abc" throws
     * NumberFormatException, all setting error_invalid_amount.
     */
    public final void validateAmount() {
        if (TextUtils.isEmpty(amount.get())) {
            setAmountError(getApplication().getString(R.string.error_invalid_amount));
        } else {
            try {
                if (Double.parseDouble(amount.get()) <= 0) {
                    setAmountError(getApplication().getString(R.string.error_invalid_amount));
                }
            } catch (NumberFormatException ex) {
                setAmountError(getApplication().getString(R.string.error_invalid_amount));
            }
        }
    }

    public final void validateForm() {
        validateAmount();
        validateUsername();
        validatePassword();
    }

    public final void validatePassword() {
        // Username and password are checked only for being empty; any non-empty text passes.
        if (TextUtils.isEmpty(password.get())) {
            setPasswordError("Enter your password");
        }
    }

    public final void validateUsername() {
        if (TextUtils.isEmpty(username.get())) {
            setUsernameError("Enter your username");
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isSuccess(resource)) {
            // The instanceof check also skips a success resource whose response is null, so
            // nothing is pushed to the subject in that case.
            if (resource.getResponse() instanceof MobicredRequestResponse) {
                MobicredRequestResponse mobicredRequestResponse = (MobicredRequestResponse) resource.getResponse();

                responseSubject.onNext(mobicredRequestResponse);
            }
        } else if (ResourceUtils.isError(resource)) {
            // Errors map by errorBody, compared ignoring case: INVALID_USERNAME and
            // INVALID_PASSWORD put the server message on that field; otherwise a message
            // containing "insufficient" shows the insufficient-funds string, and any other message
            // goes out through errorEvent. An empty errorBody gives the connection-failed string,
            // and no first error shows nothing.
            com.dallanor.app.v3.model.Error firstError = resource.getErrors().getFirstError();
            if (firstError != null) {
                String errorBody = firstError.getErrorBody();
                if (!TextUtils.isEmpty(errorBody)) {
                    if ("INVALID_USERNAME".equalsIgnoreCase(errorBody)) {
                        setUsernameError(firstError.getMessage());
                    } else if ("INVALID_PASSWORD".equalsIgnoreCase(errorBody)) {
                        setPasswordError(firstError.getMessage());
                    } else if (firstError.getMessage().toLowerCase(Locale.ROOT).contains("insufficient")) {
                        errorEvent.setValue(getApplication().getString(R.string.order_payment_mobicred_insufficient_funds));
                    } else {
                        errorEvent.setValue(firstError.getMessage());
                    }
                } else {
                    errorEvent.setValue(getApplication().getString(R.string.order_payment_mobicred_connection_failed));
                }
            }
        }
    }

    public ObservableField<String> getAmount() {
        return amount;
    }

    public ObservableBoolean getAmountErrorShown() {
        return amountErrorShown;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    public ObservableBoolean getPasswordErrorShown() {
        return passwordErrorShown;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public LiveData<Resource<MobicredRequestResponse>> getPaymentResult() {
        return paymentResult;
    }

    public PublishSubject<MobicredRequestResponse> getResponseSubject() {
        return responseSubject;
    }

    public MutableLiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    public ObservableField<String> getUsername() {
        return username;
    }

    public ObservableBoolean getUsernameErrorShown() {
        return usernameErrorShown;
    }

    public String getUsernameError() {
        return usernameError;
    }
}
