/*
 * Holds the state of the S-code detail step and calls PaymentRepository for it. One SCodeRequest
 * object is shared by both calls: setAmount and setOrder fill it, and requestBarcode pushes it
 * into barcodeRequest, which switchMap turns into a repository call. The result comes back through
 * onChanged, which stores the payment response and copies its readable barcode text into the same
 * request. sendSmsCode then adds the mobile number and transaction id and triggers the SMS call.
 * The user's stored mobile number is loaded from UserRepository off the main thread to prefill the
 * field, and each change to the field revalidates it.
 */
package com.dallanor.app.v3.feature.payments.scode;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SCodePaymentResponse;
import com.dallanor.app.v3.model.SCodeRequest;
import com.dallanor.app.v3.model.User;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SCodeDetailViewModel extends BobeContextViewModel {

    public final MutableLiveData<SCodeRequest> barcodeRequest = new MutableLiveData<>();
    public final MutableLiveData<SCodeRequest> smsRequest = new MutableLiveData<>();
    /**
     * One mutable request is reused for both repository calls. Fields set for the barcode call are
     * still present when the SMS call is sent.
     */
    public final SCodeRequest request = new SCodeRequest();
    public final UserRepository userRepository;
    public final ObservableField<String> mobileNumber = new ObservableField<>("");
    public final MutableLiveEvent<String> messageEvent = new MutableLiveEvent<>();
    public final MutableLiveEvent<String> errorEvent = new MutableLiveEvent<>();

    public final ObservableBoolean mobileInvalid = new ObservableBoolean(false);
    /**
     * Each new value on barcodeRequest makes switchMap stop following the previous repository
     * LiveData and follow the new one instead.
     */
    public final LiveData<Resource<SCodePaymentResponse>> barcodeResult;
    public final LiveData<Resource<Void>> smsResult;
    public String mobileError;
    public SCodePaymentResponse paymentResponse;
    public Disposable userSubscription;

    public SCodeDetailViewModel(Application application, PaymentRepository paymentRepository,
                                UserRepository userRepository) {
        super(application);
        this.userRepository = userRepository;
        barcodeResult = Transformations.switchMap(barcodeRequest, request ->
                fetchBarcode(paymentRepository, request));
        smsResult = Transformations.switchMap(smsRequest, request ->
                sendSms(paymentRepository, request));

        // Validation runs on every change to mobileNumber, including the programmatic set in
        // onUserLoaded. Until the first change the field counts as valid, because mobileInvalid
        // starts false.
        mobileNumber.addOnPropertyChangedCallback(new PropertyCallback(this::validateMobile));
        subscribeUser();

        observeSource(barcodeResult);
        observeSource(smsResult);
    }

    /**
     * The switchMap argument is not read here; the shared request field is sent, which is the same
     * object sendSmsCode pushes into smsRequest.
     */
    private LiveData<Resource<Void>> sendSms(PaymentRepository repository, SCodeRequest request) {
        return repository.sendSCodeSms(this.request);
    }

    private LiveData<Resource<SCodePaymentResponse>> fetchBarcode(PaymentRepository repository,
                                                                  SCodeRequest request) {
        return repository.requestSCodePayment(this.request);
    }

    public void sendSmsCode() {
        // The transaction id is only known once the barcode response has arrived.
        if (!mobileInvalid.get() && paymentResponse != null) {
            // An invalid or missing number skips the call silently, with no message or error
            // event.
            request.setMobileNumber(mobileNumber.get());
            request.setPaymentTransactionId(paymentResponse.getId());
            smsRequest.setValue(request);
        }
    }

    public final void clearMobileError() {
        mobileInvalid.set(false);
        mobileError = "";
    }

    public void setAmount(String amount) {
        request.setAmount(amount);
    }

    public final void setMobileError() {
        mobileInvalid.set(true);
        mobileError = getApplication().getString(R.string.registration_error_mobile_number);
    }

    public void setOrder(OrderDetail orderDetail) {
        request.setOrderId(orderDetail.getOrderId());
    }

    /**
     * A null user, or a user with an empty mobile number, leaves the field unchanged.
     */
    public final void onUserLoaded(User user) {
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            final String mobile = normalizeMobile(user.getMobile());
            mobileNumber.set(mobile);
        }
    }

    public void requestBarcode() {
        this.barcodeRequest.setValue(request);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof SCodePaymentResponse) {
                paymentResponse = (SCodePaymentResponse) resource.getResponse();
                // The readable text is stored on the shared request so the later SMS call carries
                // it.
                request.setBarCodeReadableText(paymentResponse.getBarCodeHumanReadableText());
            } else {
                messageEvent.setValue(getApplication().getString(R.string.order_payment_scode_sms_sent));
            }
        } else if (ResourceUtils.isError(resource)) {
            com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
            if (error != null) {
                errorEvent.setValue(error.getMessage());
            }
        }
    }

    /**
     * Only the text after the first comma is decoded. Without a comma, indexOf returns -1, the
     * start becomes 0 and the whole string is decoded. BitmapFactory.decodeStream returns null
     * when the bytes are not a supported image.
     */
    public Bitmap decodeBarcodeImage(SCodePaymentResponse paymentResult) {
        final String base64BarcodeImage = paymentResult.getScodeBarCodeImageBase64();
        // Skip the data URI prefix up to and including the comma.
        int startPosition = base64BarcodeImage.indexOf(",") + 1;
        String image = base64BarcodeImage.substring(startPosition);
        final byte[] decodedBytes = Base64.decode(image.getBytes(), Base64.DEFAULT);
        InputStream stream = new ByteArrayInputStream(decodedBytes);
        return BitmapFactory.decodeStream(stream);
    }

    public ObservableBoolean getMobileInvalid() {
        return mobileInvalid;
    }

    public String getMobileError() {
        return mobileError;
    }

    public ObservableField<String> getMobileNumber() {
        return mobileNumber;
    }

    public MutableLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public MutableLiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    /**
     * The error is cleared first so that a number which becomes valid loses its earlier error;
     * EmailValidator.isValidMobileNumber decides validity.
     */
    public final void validateMobile() {
        clearMobileError();
        if (!EmailValidator.isValidMobileNumber(mobileNumber.get())) {
            setMobileError();
        }
    }

    // Converts the South African international prefix to the local form.
    public final String normalizeMobile(String mobile) {
        // String.replace swaps every occurrence, not only a leading one; for example
        // "+27123456789" becomes "0123456789".
        return mobile.replace("+27", "0");
    }

    public LiveData<Resource<SCodePaymentResponse>> getBarcodeResult() {
        return barcodeResult;
    }

    public LiveData<Resource<Void>> getSmsResult() {
        return smsResult;
    }

    /**
     * Built locally without a repository call. Only the status and its display text from resources
     * are set, with no order id or amount.
     */
    public Payment createPendingPayment() {
        Payment payment = new Payment();
        payment.setStatus("PENDING");
        payment.setStatusDisplayName(getApplication().getString(R.string.order_payment_awaiting_payment));
        return payment;
    }

    public final void subscribeUser() {
        userSubscription = userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(this::onUserLoaded, Throwable::printStackTrace);
    }

    @Override
    public void onCleared() {
        // Disposing stops a pending user load from calling onUserLoaded on a cleared view model.
        super.onCleared();
        if (userSubscription != null) {
            userSubscription.dispose();
        }
    }
}
