/*
 * Runs an offer form for a trade: amount, quantity and note fields, local checks on submit, and a
 * request map whose change makes the switchMap call the repository's makeOffer with the trade id.
 * Callbacks on the amount and quantity fields hide that field's error as soon as it is edited.
 * onChanged inspects error resources and sends the first error to one of three places: the
 * no-shipping-address message, a field error, or the one-shot errorMessage event. An earlier offer
 * loaded through setLastOffer pre-fills the fields and adds its last-modified time to later
 * requests. A trade must be set before quantity options are listed, submit validates quantity, or
 * a request is posted.
 */
package com.dallanor.app.v3.feature.itempage.makeanoffer;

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
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.OfferDetail;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.ArrayList;
import java.util.HashMap;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

public class MakeAnOfferViewModel extends BobeContextViewModel {

    public final ObservableField<String> quantity = new ObservableField("1");

    public final ObservableField<String> note = new ObservableField("");

    public final ObservableField<String> amount = new ObservableField("");

    public final ObservableBoolean showAmountError = new ObservableBoolean(false);

    public final ObservableBoolean showQuantityError = new ObservableBoolean(false);

    public final MutableLiveData<String> message = new MutableLiveData<>("");

    public String amountError;

    public String quantityError;

    public Trade trade;

    public final MutableLiveData<HashMap<String, String>> offerRequest =
            new MutableLiveData<>();

    /**
     * This is built in a field initializer, before the constructor assigns repository. That is
     * fine because requestOffer runs only when offerRequest receives a value, which happens after
     * construction.
     */
    public final LiveData<Resource<OfferDetail>> result =
            Transformations.switchMap(offerRequest, this::requestOffer);

    public OfferDetail lastOffer;

    public ArrayList<String> quantityOptions = new ArrayList<>();

    public final MutableLiveEvent<String> errorMessage = new MutableLiveEvent<>();

    public final MakeAnOfferRepository repository;

    public MakeAnOfferViewModel(final Application application, MakeAnOfferRepository repository) {
        super(application);
        // While this is null, submitted requests carry no lastModifiedTime.
        this.lastOffer = null;
        this.repository = repository;

        registerFieldCallbacks();

        observeSource((LiveData) result);
    }

    private LiveData<Resource<OfferDetail>> requestOffer(HashMap<String, String> request) {
        return repository.makeOffer(trade.getTradeId(), request);
    }

    public ObservableField<String> getAmount() {
        return amount;
    }

    public ObservableField<String> getQuantity() {
        return quantity;
    }

    public LiveData<Resource<OfferDetail>> getResult() {
        return result;
    }

    public MutableLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public final void clearAmountError() {
        showAmountError.set(false);
    }

    public final void clearQuantityError() {
        showQuantityError.set(false);
    }

    public String getAmountError() {
        return amountError;
    }

    public String getQuantityError() {
        return quantityError;
    }

    public void setAmount(String amount) {
        this.amount.set(amount);
    }

    public void setLastOffer(@NonNull OfferDetail offer) {
        lastOffer = offer;
        // Setting both fields fires their callbacks, which hides any amount or quantity error
        // being shown.
        amount.set(String.valueOf(offer.getLastAmount()));
        quantity.set(String.valueOf(offer.getLastQuantity()));
    }

    public DisplayTrade getDisplayTrade() {
        return DisplayTradeMapper.toDisplayTrade(trade, false);
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public ObservableBoolean getShowAmountError() {
        return showAmountError;
    }

    public ObservableBoolean getShowQuantityError() {
        return showQuantityError;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public ArrayList<String> getQuantityOptions() {
        // The same list is emptied and refilled on every call. An actual quantity of 3 gives "1",
        // "2", "3", and a quantity of zero or less gives an empty list.
        quantityOptions.clear();
        for (int i = 1; i <= trade.getActualQuantity(); i++) {
            quantityOptions.add(String.valueOf(i));
        }

        return quantityOptions;
    }

    public void setTrade(Trade trade) {
        this.trade = trade;
    }

    public final void registerFieldCallbacks() {
        amount.addOnPropertyChangedCallback(new PropertyCallback(
                () -> clearAmountError()));

        quantity.addOnPropertyChangedCallback(new PropertyCallback(
                () -> clearQuantityError()));
    }

    public void submit() {
        // Checks run in order and only the first failure is flagged. An empty amount is reported
        // before any quantity problem, and nothing is posted while any check fails.
        if (TextUtils.isEmpty(amount.get())) {
            amountError = getApplication().getString(R.string.offer_action_amount_error);
            showAmountError.set(true);
        } else if (TextUtils.isEmpty(quantity.get())) {
            quantityError = getApplication().getString(R.string.make_an_offer_activity_offer_quantity_cannot_be_empty);
            showQuantityError.set(true);
        } else if (Long.parseLong(quantity.get()) > trade.getQuantity()) {
            String quantityText = getApplication().getResources()
                    .getQuantityString(R.plurals.items_plural, (int)trade.getQuantity());
            quantityError = getApplication().getString(R.string.make_an_offer_activity_offer_quantity_cannot_be_greater_than,
                    trade.getQuantity(), quantityText);
            showQuantityError.set(true);
        } else if (Long.parseLong(quantity.get()) <= 0) {
            quantityError = getApplication().getString(R.string.make_an_offer_activity_offer_quantity_cannot_be_zero);
            showQuantityError.set(true);
        } else {
            HashMap<String, String> request = new HashMap<>();
            request.put("amount", amount.get());
            request.put("quantity", quantity.get());
            request.put("note", note.get());
            // The earlier offer's last-modified time goes with the request only when an offer was
            // loaded.
            if (lastOffer != null) {
                request.put("lastModifiedTime", String.valueOf(lastOffer.getLastModifiedTimeMillis()));
            }

            offerRequest.setValue(request);
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // Only error resources that carry an error list are handled, and only the first error in
        // that list is examined.
        if (ResourceUtils.isError(resource) && resource.getErrors() != null) {
            com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
            if (error != null) {
                // An error with this code is shown as the no-shipping-address message, not as the
                // server's own text.
                if (error.getCode().equals(ErrorCode.TRADE_BID_NO_SHIPPING_ADDRESS.getShortName())) {
                    message.setValue(getApplication().getString(R.string.no_shipping_address_set_message_text));
                } else if (error.getCode().equals(ErrorCode.GENERIC_ERROR.getShortName())) {
                    // The error body names the field the error belongs to
                    String errorField = error.getErrorBody();
                    // Any other field name, or none, falls through to the one-shot event.
                    if ("amount".equalsIgnoreCase(errorField)) {
                        showAmountError.set(true);
                        amountError = error.getMessage();
                    } else if ("quantity".equalsIgnoreCase(errorField)) {
                        showQuantityError.set(true);
                        quantityError = error.getMessage();
                    } else {
                        errorMessage.setValue(error.getMessage());
                    }
                } else {
                    errorMessage.setValue(error.getMessage());
                }
            }
        }
    }

    public String getQuantityHint() {
        // The hint is empty until a trade is set.
        return trade == null ? "" : (String.format(getApplication().getString(R.string.item_make_an_offer_quantity_hint), trade.getActualQuantity()));
    }

    public String calculateOfferTotal() {
        String result;
        try {
            // Unparsable amount or quantity text flags the amount field and shows "0.00" instead
            // of a total.
            result = AmountFormatter.calculateTotal(getAmount().get(), getQuantity().get());
        } catch (NumberFormatException e) {
            showAmountError.set(true);
            result = "0.00";
        }

        return result;
    }

    public String calculateOfferTotalWithFees() {
        String result;
        try {
            result = AmountFormatter.formatTotalAmount(getAmount().get(), getQuantity().get());
        } catch (NumberFormatException e) {
            showAmountError.set(true);
            // In the fallback, the quantity text and "0" fill the two placeholders of the
            // total-amount string.
            int quantity = 0;
            result = String.format(getApplication().getString(R.string.bid_total_amount), getQuantity().get(), String.valueOf(quantity));
        }

        return result;
    }
}
