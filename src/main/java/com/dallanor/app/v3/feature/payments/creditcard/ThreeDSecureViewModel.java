/*
 * Holds the 3-D Secure challenge and the original card request for ThreeDSecureActivity, builds
 * the form that starts the challenge, and sends the issuer's answer for authentication.
 * submitAuthentication sets a trigger that switchMap turns into repository.authenticate. onChanged
 * converts the result into a payment event and builds a FAILED payment locally for errors. Both
 * setters must run before the stored objects are read by buildHtmlForm's caller,
 * submitAuthentication's caller or getPurposeEntityId.
 */
package com.dallanor.app.v3.feature.payments.creditcard;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.AuthenticationRequest;
import com.dallanor.app.v3.model.CreditCardPaymentRequest;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ThreeDSecureResponse;

import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.ResourceUtils;

public class ThreeDSecureViewModel extends BobeContextViewModel {
    public final MutableLiveData<AuthenticationRequest> authenticationRequest = new MutableLiveData<>();
    public final MutableLiveEvent<Payment> paymentResult = new MutableLiveEvent<>();
    public final LiveData<Resource<Payment>> authenticationResult;
    public ThreeDSecureResponse threeDSecureResponse;
    public CreditCardPaymentRequest creditCardRequest;

    public ThreeDSecureViewModel(final Application application, final PaymentRepository repository) {
        super(application);
        // Each new request value starts a new authenticate call and drops the previous source.
        authenticationResult = Transformations.switchMap(authenticationRequest, repository::authenticate);
        observeSource(authenticationResult);
    }

    public LiveData<Resource<Payment>> getAuthenticationResult() {
        return authenticationResult;
    }

    public MutableLiveEvent<Payment> getPaymentResult() {
        return paymentResult;
    }

    public ThreeDSecureResponse getThreeDSecureResponse() {
        return threeDSecureResponse;
    }

    public void setThreeDSecureResponse(@NonNull final ThreeDSecureResponse threeDSecureResponse) {
        this.threeDSecureResponse = threeDSecureResponse;
    }

    public void setCreditCardRequest(@NonNull final CreditCardPaymentRequest request) {
        this.creditCardRequest = request;
    }

    public CreditCardPaymentRequest getCreditCardRequest() {
        return creditCardRequest;
    }

    public void submitAuthentication(@NonNull final AuthenticationRequest authenticationRequest) {
        this.authenticationRequest.setValue(authenticationRequest);
    }

    // Self-submitting form that posts the 3-D Secure request to the issuer
    public String buildHtmlForm(ThreeDSecureResponse response) {
        // Values are HTML-encoded so a quote inside them cannot close the attribute; " becomes
        // &quot;. MD is always sent empty.
        return "<HTML><BODY onload=\"document.frmLaunch.submit();\">" +
                String.format("<FORM name=\"frmLaunch\" method=\"%s\" action=\"%s\">", "post", escapeHtml(response.getRedirect())) +
                String.format("<input type=\"hidden\" name=\"TermUrl\" value=\"%s\">", escapeHtml(response.getTermURL())) +
                String.format("<input type=\"hidden\" name=\"PaReq\" value=\"%s\">", escapeHtml(response.getPayload())) +
                "<input type=hidden name=\"MD\" value=\"\">" +
                "</form>" +
                "</body>" +
                "</html>";
    }

    private static String escapeHtml(final String value) {
        // Null passes through unchanged, so TextUtils.htmlEncode is only given non-null text.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void onChanged(@Nullable final Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isError(resource)) {
            // Any error becomes a FAILED payment, so the screen still gets one payment event and
            // moves on.
            paymentResult.setValue(buildFailedPayment());
        } else if (ResourceUtils.isSuccess(resource)) {
            // A success that carries anything other than a Payment emits nothing.
            if (resource.getResponse() instanceof Payment) {
                Payment payment = (Payment) resource.getResponse();
                paymentResult.setValue(payment);
            }
        }
    }

    @NonNull
    public final Payment buildFailedPayment() {
        // The status text comes from string resources and the entity id from the stored card
        // request, which onPaymentComplete passes on for an order payment.
        Payment payment = new Payment();
        payment.setStatus("FAILED");
        payment.setStatusDisplayName(getApplication().getString(R.string.order_credit_card_payment_failed));
        payment.setPurposeEntityId(getPurposeEntityId());
        return payment;
    }

    /**
     * Needs setCreditCardRequest to have run first.
     */
    public int getPurposeEntityId() {
        return getCreditCardRequest().getPurposeEntityId();
    }
}
