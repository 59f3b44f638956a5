/*
 * Holds the one-time-password form state and runs the two requests of this step: the purchase with
 * the entered code and a resend of the code. Each request is a switchMap over a trigger LiveData;
 * submit publishes the params map to paymentParams and resend sets resendRequest, and each new
 * trigger value makes a fresh repository call. Both results are handled in onChanged, where an
 * approval raises approvedEvent, other bodies become resend messages and errors are shown on the
 * code field. setOrderDetail and setResponse must be called before either request.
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
import com.dallanor.app.v3.model.MobicredPinResendResponse;
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import okhttp3.ResponseBody;

public class MobicredOtpViewModel extends BobeContextViewModel {

    public OrderDetail orderDetail;
    public final ObservableField<String> otpField = new ObservableField<>();
    public final ObservableBoolean hasError = new ObservableBoolean();
    /**
     * Holds the error text for the code field; showError sets it and clearOtp resets it to empty.
     */
    public String otp;
    public final MutableLiveData<Map<String, String>> paymentParams = new MutableLiveData<>();
    /**
     * Reused for every submit; the same two keys are overwritten each time, and this map is what
     * purchaseMobicred sends.
     */
    public final HashMap<String, String> params = new HashMap<>();
    public MobicredRequestResponse response;
    public final MutableLiveData<Resource<ResponseBody>> resendRequest = new MutableLiveData<>();
    public final LiveData<Resource<ResponseBody>> resendResult;
    public final MutableLiveEvent<String> messageEvent = new MutableLiveEvent<>();
    public final LiveData<Resource<ResponseBody>> paymentResult;
    public final MutableLiveEvent<Boolean> approvedEvent = new MutableLiveEvent<>();
    /**
     * Last parsed resend reply; null after a body that could not be read, which makes
     * showResendMessage report a failure.
     */
    public MobicredPinResendResponse resendResponse;

    public MobicredOtpViewModel(
            Application application,
            PaymentRepository repository
    ) {
        super(application);
        // The trigger's value is ignored; every setValue on resendRequest calls resendPin again
        // for the current order and reference.
        resendResult = Transformations.switchMap(resendRequest, (resource) -> requestResend(repository, resource));
        paymentResult = Transformations.switchMap(paymentParams, (params) -> paymentRequest(repository, params));
        otpField.addOnPropertyChangedCallback(new PropertyCallback(this::onOtpChanged));
        // Both results are handed to observeSource, and onChanged below has to handle the bodies
        // of either request.
        observeSource((LiveData) resendResult);
        observeSource((LiveData) paymentResult);
    }

    private LiveData<Resource<ResponseBody>> requestResend(PaymentRepository repository, Resource resource) {
        return repository.resendPin(
                orderDetail.getOrderId(),
                response.getMobicredReference()
        );
    }

    /**
     * The params argument is the same map as the params field, since submit publishes that field,
     * so sending this.params sends what was just validated.
     */
    private LiveData<Resource<ResponseBody>> paymentRequest(PaymentRepository repository, Map<String,
            String> params) {
        return repository.purchaseMobicred(
                response.getPurposeEntityId(),
                response.getMobicredReference(),
                this.params
        );
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Stores the message in otp, which getOtp exposes, and raises hasError; both stay until
     * clearOtp runs on the next edit of the code.
     */
    public final void showError(String error) {
        otp = error;
        hasError.set(true);
    }

    /**
     * validateOtp only raises an error and never clears one, so hasError here also carries an
     * earlier unresolved error, such as a server error shown by onChanged, until the code is
     * edited.
     */
    public void submit() {
        validateOtp();
        if (!hasError.get()) {
            // The transaction id from the request step is sent as text alongside the entered code.
            params.put("PaymentTransaction_PaymentTransactionId", String.valueOf(response.getPaymentTransactionPaymentTransactionId()));
            params.put("mobicredOTP", otpField.get());
            paymentParams.setValue(params);
        }
    }

    public final void validateOtp() {
        if (TextUtils.isEmpty(otpField.get())) {
            showError(getApplication().getString(R.string.registration_otp_empty_error));
        }
    }

    /**
     * ResponseBody.string() consumes the stream, so the body is read once into a string and every
     * branch works on that string.
     */
    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof ResponseBody) {
                ResponseBody httpResponseBody = (ResponseBody) resource.getResponse();
                try {
                    // The body is either a purchase approval or the result of a PIN resend
                    String responseBody = httpResponseBody.string();
                    if (responseBody.contains("PURCHASEAPPROVED")) {
                        approvedEvent.setValue(true);
                    } else {
                        resendResponse = new Gson().fromJson(responseBody, MobicredPinResendResponse.class);
                        showResendMessage();
                    }
                } catch (IOException e) {
                    // A read failure prints the stack trace and shows the resend error or the read
                    // error, depending on which request produced the body.
                    e.printStackTrace();
                    // Identity against resendResult's current value is how the failed body is
                    // attributed to the resend request.
                    if (resource == resendResult.getValue()) {
                        resendResponse = null;
                        showResendMessage();
                    } else {
                        showError(getApplication().getString(R.string.order_payment_mobicred_connection_failed));
                    }
                }
            }
        } else if (ResourceUtils.isError(resource)) {
            // Only the first error is shown, on the code field; a failed resource without one
            // changes nothing.
            com.dallanor.app.v3.model.Error firstError = resource.getErrors().getFirstError();
            if (firstError != null) {
                showError(firstError.getMessage());
            }
        }
    }

    /**
     * Built locally for the order detail screen after approval; no request is made for it.
     */
    public Payment buildCompletedPayment() {
        Payment payment = new Payment();
        payment.setStatus("COMPLETED");
        payment.setStatusDisplayName(getApplication().getString(R.string.mobicred_purchase_approved));
        return payment;
    }

    public ObservableField<String> getOtpField() {
        return otpField;
    }

    public ObservableBoolean getHasError() {
        return hasError;
    }

    public String getOtp() {
        return otp;
    }

    public LiveData<Resource<ResponseBody>> getResendResult() {
        return resendResult;
    }

    public MutableLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<Resource<ResponseBody>> getPaymentResult() {
        return paymentResult;
    }

    public MutableLiveEvent<Boolean> getApprovedEvent() {
        return approvedEvent;
    }

    /**
     * A successful resend shows the resent message with getNumberOtpSentTo filled into its
     * placeholder; a null response or isSuccess false shows the generic resend error.
     */
    public final void showResendMessage() {
        if (resendResponse != null && resendResponse.isSuccess()) {
            messageEvent.setValue(String.format(getApplication().getString(R.string.mobicred_otp_resent_message), resendResponse.getNumberOtpSentTo()));
        } else {
            messageEvent.setValue(getApplication().getString(R.string.mobicred_otp_resend_error));
        }
    }

    /**
     * Runs on every edit of otpField: clearing first and then validating means an empty field
     * shows the empty-code error at once, while any other text removes an existing error.
     */
    public final void onOtpChanged() {
        clearOtp();
        validateOtp();
    }

    public void resend() {
        // Passing the current result as the new trigger value is enough, because requestResend
        // ignores it; even a null value before the first resend still triggers a request.
        resendRequest.setValue(resendResult.getValue());
    }

    public final void clearOtp() {
        otp = "";
        hasError.set(false);
    }

    public void setResponse(MobicredRequestResponse response) {
        this.response = response;
    }
}
