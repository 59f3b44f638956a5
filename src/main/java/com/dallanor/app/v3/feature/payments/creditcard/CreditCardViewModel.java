/*
 * Holds the state of a credit card payment form, checks it field by field, and sends it as an
 * order, account or listing payment. Data-bound fields fire change callbacks that clear and then
 * re-check the error flag of one field. Each submit method builds a CreditCardPaymentRequest into
 * the shared paymentRequest field and, except for an order paid with a saved card, runs every
 * check. It sets a trigger LiveData only when no error flag is set. Those triggers drive switchMap
 * loaders that read paymentRequest and call PaymentRepository, and onChanged turns the reply into
 * a Payment, a 3-D Secure challenge or an error message event.
 */
package com.dallanor.app.v3.feature.payments.creditcard;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.CreditCardType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.CreditCardPaymentRequest;
import com.dallanor.app.v3.model.ItemPrePaymentRequest;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SavedCard;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.model.ThreeDSecureResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentRepository;
import com.dallanor.app.v3.feature.payments.PaymentRequestFactory;
import com.dallanor.app.v3.util.DateUtils;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.MessageUtils;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.BehaviorSubject;
import okhttp3.ResponseBody;

public class CreditCardViewModel extends BobeContextViewModel {
    public final ObservableField<String> amount = new ObservableField<>();
    public final ObservableField<String> expiry = new ObservableField<>();
    public final ObservableField<String> nameOnCard = new ObservableField<>();
    public final ObservableField<String> cardNumber = new ObservableField<>();
    public final ObservableField<String> cvv = new ObservableField<>();
    public final ObservableField<String> cvvError = new ObservableField<>();
    /**
     * Each input has a boolean invalid flag and an error text. showError sets both, clearError
     * resets both, and hasNoErrors reads only the flags.
     */
    public final ObservableBoolean cvvInvalid = new ObservableBoolean();
    public final ObservableBoolean expiryInvalid = new ObservableBoolean();
    /**
     * budgetInvalid has no error text and only validateBudget sets it, from paymentRequest, so it
     * changes only when validateAll runs.
     */
    public final ObservableBoolean budgetInvalid = new ObservableBoolean();
    public final ObservableBoolean nameInvalid = new ObservableBoolean();
    public final ObservableBoolean amountInvalid = new ObservableBoolean();
    public final ObservableBoolean cardNumberInvalid = new ObservableBoolean();
    public final ObservableField<String> nameError = new ObservableField<>();
    public final ObservableField<String> expiryError = new ObservableField<>();
    public final ObservableField<String> amountError = new ObservableField<>();
    public final ObservableField<String> cardNumberError = new ObservableField<>();
    /**
     * These maps carry no data: the submit methods set a new empty map only as a trigger, and the
     * loaders read paymentRequest instead.
     */
    public final MutableLiveData<Map<String, String>> orderPaymentParams = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>> accountPaymentParams = new MutableLiveData<>();
    /**
     * Unlike the two maps, this trigger carries the converted listing request itself, which
     * reaches repository.listingPayment through switchMap.
     */
    public final MutableLiveData<ItemPrePaymentRequest> listingPaymentRequest = new MutableLiveData<>();
    public final LiveData<Resource<ResponseBody>> orderPaymentResult;
    public final LiveData<Resource<ResponseBody>> pendingResult = new MutableLiveData<>();
    public final LiveData<Resource<ResponseBody>> accountPaymentResult;
    public final MutableLiveEvent<String> errorMessage = new MutableLiveEvent<>();
    public final MutableLiveEvent<ThreeDSecureResponse> threeDSecureResponse = new MutableLiveEvent<>();
    /**
     * A BehaviorSubject replays the latest icon id to a new subscriber, so a view that subscribes
     * after typing has begun still gets the current card type.
     */
    public final BehaviorSubject<Integer> cardIconId = BehaviorSubject.create();
    public final MutableLiveEvent<Payment> paymentResult = new MutableLiveEvent<>();
    /**
     * Plain fields that the screen sets before submitting: orderDetail supplies the order id,
     * listingResponse the trade id and fee, and savedCard the token and stored cvv.
     */
    public OrderDetail orderDetail;
    public int budgetPeriod = 0;
    /**
     * Rebuilt by each submit method and read later by the loaders, validateBudget and
     * getPurposeEntityId, so none of those may run before the first submit.
     */
    public CreditCardPaymentRequest paymentRequest;
    public CreditCardType cardType = CreditCardType.UNSPECIFIED;
    public SellAnItemTradeCreateResponse listingResponse;
    public boolean saveCard;
    /**
     * When true, submitOrderPayment skips validation and every request built carries savedCard's
     * token id, so savedCard must be set first.
     */
    public boolean useSavedCard = false;
    public SavedCard savedCard;

    public CreditCardViewModel(final Application context, final PaymentRepository repository) {
        super(context);
        // switchMap calls the loader each time a new params value arrives and forwards the
        // repository LiveData it returns; a later submit replaces the earlier source.
        orderPaymentResult = Transformations.switchMap(orderPaymentParams, params -> loadOrderPayment(repository, params));
        accountPaymentResult = Transformations.switchMap(accountPaymentParams, params -> loadAccountPayment(repository, params));
        // Each bound field re-checks itself on every change, so errors show while the user types
        // rather than only on submit.
        amount.addOnPropertyChangedCallback(new PropertyCallback(this::onAmountChanged));
        nameOnCard.addOnPropertyChangedCallback(new PropertyCallback(this::onNameChanged));
        cardNumber.addOnPropertyChangedCallback(new PropertyCallback(this::onCardNumberChanged));
        cvv.addOnPropertyChangedCallback(new PropertyCallback(this::onCvvChanged));
        expiry.addOnPropertyChangedCallback(new PropertyCallback(this::onExpiryChanged));
        // The three result streams are passed to observeSource, and the Resource values they carry
        // are handled in onChanged below; the listing stream is not kept in a field.
        observeSource(orderPaymentResult);
        observeSource(accountPaymentResult);
        observeSource(Transformations.switchMap(listingPaymentRequest, repository::listingPayment));
    }

    public MutableLiveEvent<Payment> getPaymentResult() {
        return paymentResult;
    }

    public BehaviorSubject<Integer> getCardIconId() {
        return cardIconId;
    }

    /**
     * Needs paymentRequest, which only the submit methods assign.
     */
    public int getPurposeEntityId() {
        return paymentRequest.getPurposeEntityId();
    }

    public MutableLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public String getExpiry() {
        return expiry.get();
    }

    public void setExpiry(final String expiry) {
        this.expiry.set(expiry);
    }

    public LiveData<Resource<ResponseBody>> getOrderPaymentResult() {
        return orderPaymentResult;
    }

    public LiveData<Resource<ResponseBody>> getPendingResult() {
        return pendingResult;
    }

    public LiveData<Resource<ResponseBody>> getAccountPaymentResult() {
        return accountPaymentResult;
    }

    public String getNameOnCard() {
        return nameOnCard.get();
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public void setSaveCard(final boolean saveCard) {
        this.saveCard = saveCard;
    }

    public void setNameOnCard(final String nameOnCard) {
        this.nameOnCard.set(nameOnCard);
    }

    public String getCardNumber() {
        return cardNumber.get();
    }

    public void setCardNumber(final String cardNumber) {
        this.cardNumber.set(cardNumber);
    }

    public void setBudgetPeriod(final int periodId) {
        this.budgetPeriod = periodId;
    }

    public String getCvv() {
        return cvv.get();
    }

    public void setCvv(final String cvv) {
        this.cvv.set(cvv);
    }

    public String getAmount() {
        return amount.get();
    }

    public void setOrderDetail(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * String.valueOf keeps the double's own form, so 10 becomes "10.0" and 12.5 stays "12.5"; both
     * pass validateAmount.
     */
    public void setAmount(final double amount) {
        this.amount.set(String.valueOf(amount));
    }

    /**
     * An order with no amount leaves the field empty, and the change callback then flags it
     * through validateAmount.
     */
    public void setAmountFromOrder(final OrderDetail orderDetail) {
        this.amount.set(OrderAmountCalculator.hasNoAmount(orderDetail) ? "" : OrderAmountCalculator.getAmountText(orderDetail));
    }

    public void setSavedCard(final SavedCard savedCard) {
        this.savedCard = savedCard;
    }

    public void setAmountText(final String amountText) {
        this.amount.set(amountText);
    }

    /**
     * Also fills the amount field from the listing fee, so the amount check in validateAll sees
     * the same figure that buildListingPaymentRequest charges.
     */
    public void setListingResponse(final SellAnItemTradeCreateResponse response) {
        this.listingResponse = response;
        this.amount.set(String.valueOf(response.getTotalListingFeeAmount()));
    }

    public ObservableBoolean getCvvInvalid() {
        return cvvInvalid;
    }

    public String getCardNumberError() {
        return cardNumberError.get();
    }

    public ObservableBoolean getNameInvalid() {
        return nameInvalid;
    }

    public ObservableBoolean getCardNumberInvalid() {
        return cardNumberInvalid;
    }

    public String getAmountError() {
        return amountError.get();
    }

    public ObservableBoolean getAmountInvalid() {
        return amountInvalid;
    }

    public String getExpiryError() {
        return expiryError.get();
    }

    public ObservableBoolean getExpiryInvalid() {
        return expiryInvalid;
    }

    public String getNameError() {
        return nameError.get();
    }

    public CreditCardPaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public String getCvvError() {
        return cvvError.get();
    }

    public void submitOrderPayment() {
        // paymentRequest is assigned before the trigger is set because loadOrderPayment reads this
        // field rather than the map.
        paymentRequest = buildCardPaymentRequest("OrderPayment");
        // With a saved card no field is checked, so empty inputs or error flags left from typing
        // do not block the payment.
        if (useSavedCard) {
            orderPaymentParams.setValue(new HashMap<String, String>());
        } else {
            validateAll();
            if (hasNoErrors()) {
                orderPaymentParams.setValue(new HashMap<String, String>());
            }
        }
    }

    public void submitListingPayment() {
        paymentRequest = buildListingPaymentRequest();
        validateAll();
        if (hasNoErrors()) {
            // The converted request goes straight into the trigger and reaches
            // repository.listingPayment through the switchMap set up in the constructor.
            listingPaymentRequest.setValue(PaymentRequestFactory.toItemPrePayment(paymentRequest));
        }
    }

    /**
     * The map argument is ignored. The request comes from paymentRequest as set by
     * submitAccountPayment, and useSavedCard is passed on to PaymentRequestFactory.build.
     */
    private LiveData loadAccountPayment(final PaymentRepository repository, final Map dummy) {
        return repository.accountPayment(PaymentRequestFactory.build(paymentRequest, useSavedCard));
    }

    public void submitAccountPayment() {
        paymentRequest = buildCardPaymentRequest("AccountPayment");
        validateAll();
        if (hasNoErrors()) {
            accountPaymentParams.setValue(new HashMap<String, String>());
        }
    }

    /**
     * Needs orderDetail to be set, since its order id goes into the call alongside the built
     * request.
     */
    private LiveData loadOrderPayment(final PaymentRepository repository, final Map dummy) {
        return repository.orderPayment(orderDetail.getOrderId(),
                PaymentRequestFactory.build(paymentRequest, useSavedCard));
    }

    public MutableLiveEvent<ThreeDSecureResponse> getThreeDSecureResponse() {
        return threeDSecureResponse;
    }

    /**
     * Reads only the flags, so it reflects the latest checks: a field that was never checked still
     * counts as valid.
     */
    public final boolean hasNoErrors() {
        return !cardNumberInvalid.get()
                && !nameInvalid.get()
                && !cvvInvalid.get()
                && !amountInvalid.get()
                && !expiryInvalid.get()
                && !budgetInvalid.get();
    }

    public final void showError(final ObservableBoolean invalid, final String message, final ObservableField<String> error) {
        invalid.set(true);
        error.set(message);
    }

    public final void clearError(final ObservableBoolean invalid, final ObservableField<String> error) {
        invalid.set(false);
        error.set("");
    }

    /**
     * Each change handler clears the flag first, because validateAmount, validateName,
     * validateCardNumber and validateCvv only ever set errors and never reset them.
     */
    public final void onAmountChanged() {
        clearError(amountInvalid, amountError);
        validateAmount();
    }

    public final void onExpiryChanged() {
        clearError(expiryInvalid, expiryError);
        validateExpiry();
    }

    public final void onNameChanged() {
        clearError(nameInvalid, nameError);
        validateName();
    }

    public final void onCardNumberChanged() {
        clearError(cardNumberInvalid, cardNumberError);
        validateCardNumber();
        updateCardType();
    }

    public final void onCvvChanged() {
        clearError(cvvInvalid, cvvError);
        validateCvv();
    }

    /**
     * Three inputs fail: empty text, text that Double cannot parse such as "12,50", and a value at
     * or below zero such as "0"; "12.50" passes.
     */
    public final void validateAmount() {
        if (TextUtils.isEmpty(amount.get())) {
            showError(amountInvalid, getApplication().getString(R.string.error_invalid_amount), amountError);
        } else {
            try {
                if (Double.parseDouble(amount.get()) <= 0) {
                    showError(amountInvalid, getApplication().getString(R.string.error_invalid_amount), amountError);
                }
            } catch (NumberFormatException e) {
                showError(amountInvalid, getApplication().getString(R.string.error_invalid_amount), amountError);
            }
        }
    }

    /**
     * Unlike the other field checks it sets the flag both ways, so on its own it also clears an
     * old error.
     */
    public final void validateExpiry() {
        expiryInvalid.set(isExpiryIncomplete());
        expiryError.set(expiryInvalid.get()
                ? getApplication().getString(R.string.order_credit_card_payment_card_expiry_error)
                : "");
    }

    // Expects the expiry as MM/YY
    public final boolean isExpiryIncomplete() {
        // Only the length is checked: "12/2" has four characters and is incomplete, while "12/25"
        // has five and passes.
        return TextUtils.isEmpty(expiry.get()) || expiry.get().length() < 5;
    }

    public final void validateName() {
        if (TextUtils.isEmpty(nameOnCard.get())) {
            showError(nameInvalid, getApplication().getString(R.string.order_credit_card_payment_card_name_error), nameError);
        }
    }

    public final void validateCardNumber() {
        if (TextUtils.isEmpty(cardNumber.get())) {
            showError(cardNumberInvalid, getApplication().getString(R.string.order_credit_card_payment_card_number_error), cardNumberError);
        }
    }

    /**
     * Reads paymentRequest rather than budgetPeriod, so it must run after a request is built; a
     * negative period marks the budget invalid and 0 is allowed.
     */
    public final void validateBudget() {
        budgetInvalid.set(paymentRequest.getBudgetPeriod() < 0);
    }

    public final void validateCvv() {
        if (TextUtils.isEmpty(cvv.get())) {
            showError(cvvInvalid, getApplication().getString(R.string.order_credit_card_payment_card_cvv_error), cvvError);
        }
    }

    /**
     * Runs after the submit method has built paymentRequest, which validateBudget needs. Flags
     * already set while typing stay set, since nothing here clears the four checks that only set
     * errors.
     */
    public final void validateAll() {
        validateCardNumber();
        validateName();
        validateCvv();
        validateAmount();
        validateExpiry();
        validateBudget();
    }

    public final CreditCardPaymentRequest buildCardPaymentRequest(@NonNull final String purpose) {
        final CreditCardPaymentRequest paymentRequest = new CreditCardPaymentRequest();
        paymentRequest.setNameOnCard(nameOnCard.get());
        paymentRequest.setCardNumber(cardNumber.get());
        paymentRequest.setCardVerificationNumber(getCardVerificationNumber());
        paymentRequest.setCardType(cardType.getItemId());
        // Slicing is skipped for short input because substring would throw past the end; "12/25"
        // gives month "12" and a year of DateUtils.centuryPrefix() followed by "25".
        paymentRequest.setCardExpiryMonth(isExpiryIncomplete() ? "" : expiryPart(0, 2));
        paymentRequest.setCardExpiryYear(isExpiryIncomplete() ? "" : DateUtils.centuryPrefix() + expiryPart(3, 5));
        paymentRequest.setBudgetPeriod(budgetPeriod);
        paymentRequest.setSaveCard(isSaveCard());
        paymentRequest.setPurpose(purpose);
        // Empty or non-numeric text becomes 0. validateAmount runs afterwards and flags it.
        paymentRequest.setAmount(TextUtils.isEmpty(amount.get()) ? 0d : parseAmountOrZero(amount.get()));
        // savedCard must be non-null whenever useSavedCard is true.
        if (useSavedCard) {
            paymentRequest.setTokenId(savedCard.getCardTokenId());
        }
        // Without orderDetail, as for an account payment, the entity id is left as the new request
        // has it.
        if (orderDetail != null) {
            paymentRequest.setPurposeEntityId(orderDetail.getOrderId());
        }
        return paymentRequest;
    }

    private static double parseAmountOrZero(final String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * For example a stored value of 42 becomes "042", or "0042" on an American Express card; a
     * value wider than the pattern is printed in full.
     */
    public final String getCardVerificationNumber() {
        // A non-null savedCard wins even when useSavedCard is false. Its cvv is kept as a number,
        // so the leading zeros typed are put back: three digits, four for American Express.
        return savedCard != null
                ? String.format(Locale.ROOT, CreditCardType.AMEX.getShortName().equals(savedCard.getCardType()) ? "%04d" : "%03d",
                        savedCard.getCardVerification())
                : cvv.get();
    }

    /**
     * Called on every card number change. The detected type feeds both the icon stream and the
     * cardType item id written into each request.
     */
    public final void updateCardType() {
        cardType = CreditCardType.fromCardNumber(cardNumber.get());
        cardIconId.onNext(cardType.imageId());
    }

    /**
     * Callers check isExpiryIncomplete first; positions 0 to 2 hold the month and 3 to 5 the year
     * of MM/YY.
     */
    public final String expiryPart(final int start, final int end) {
        return expiry.get().substring(start, end);
    }

    /**
     * Needs listingResponse, because the charged amount and entity id come from it rather than
     * from the amount field or orderDetail; the purpose is fixed to ItemListing.
     */
    public final CreditCardPaymentRequest buildListingPaymentRequest() {
        final CreditCardPaymentRequest paymentRequest = new CreditCardPaymentRequest();
        paymentRequest.setNameOnCard(nameOnCard.get());
        paymentRequest.setCardNumber(cardNumber.get());
        paymentRequest.setAmount(listingResponse.getTotalListingFeeAmount());
        paymentRequest.setCardVerificationNumber(getCardVerificationNumber());
        paymentRequest.setCardType(cardType.getItemId());
        paymentRequest.setCardExpiryMonth(isExpiryIncomplete() ? "" : expiryPart(0, 2));
        paymentRequest.setPurpose("ItemListing");
        paymentRequest.setCardExpiryYear(isExpiryIncomplete() ? "" : DateUtils.centuryPrefix() + expiryPart(3, 5));
        paymentRequest.setBudgetPeriod(budgetPeriod);
        paymentRequest.setPurposeEntityId(listingResponse.getTradeId());
        paymentRequest.setSaveCard(isSaveCard());
        if (useSavedCard) {
            paymentRequest.setTokenId(savedCard.getCardTokenId());
        }
        return paymentRequest;
    }

    @Override
    public void onChanged(@Nullable final Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)) {
            // A success with code 204 emits a null Payment without reading any body.
            if (resource.getCode() == 204) {
                paymentResult.setValue(null);
            } else if (resource.getResponse() instanceof ResponseBody) {
                ResponseBody responseBody = (ResponseBody) resource.getResponse();
                if (responseBody == null) {
                    errorMessage.setValue(getApplication().getString(R.string.order_payment_credit_card_error));
                } else {
                    try {
                        // A finished payment carries "method", a 3-D Secure challenge carries "payload"
                        String json = responseBody.string();
                        // The body can only be read once, so it is held in json. A body holding
                        // both keys counts as a payment because method is tested first, and a body
                        // holding neither emits nothing.
                        if (json.contains("method")) {
                            paymentResult.setValue(new Gson().fromJson(json, Payment.class));
                        } else if (json.contains("payload")) {
                            threeDSecureResponse.setValue(new Gson().fromJson(json, ThreeDSecureResponse.class));
                        }
                    } catch (IOException e) {
                        // A failed read of the stream becomes the generic card error message.
                        errorMessage.setValue(getApplication().getString(R.string.order_payment_credit_card_error));
                    }
                }
            }
        } else if (ResourceUtils.isError(resource)) {
            // Error resources emit the joined server messages, which may be an empty string.
            errorMessage.setValue(extractErrorMessage(resource));
        }
    }

    /**
     * Collects the message of every server error and joins them with MessageUtils.join; an empty
     * list gives "".
     */
    public final String extractErrorMessage(@NonNull Resource resource) {
        List<com.dallanor.app.v3.model.Error> errors = resource.getErrors().getErrors();
        if (ListUtils.isNotEmpty(errors)) {
            return MessageUtils.join(StreamSupport.stream(errors).map(com.dallanor.app.v3.model.Error::getMessage).collect(Collectors.toList()));
        } else {
            return "";
        }
    }
}
