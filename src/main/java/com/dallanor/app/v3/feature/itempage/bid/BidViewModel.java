/*
 * Backs a bid form with an amount and a quantity held as observable fields. Each edit re-validates
 * its own field, and submitBid checks both again before it publishes a parameter map. That map
 * drives a placeBid request through switchMap. bindTrade must run before validation or submission,
 * because the recommended amount, the minimum and maximum quantity and the bid step all come from
 * the bound trade. Error flags and their messages are set by the validators and by onChanged when
 * the server rejects a bid; a missing shipping address is also pushed to a BehaviorSubject.
 */
package com.dallanor.app.v3.feature.itempage.bid;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.dallanor.app.v3.util.PropertyCallback;

import io.reactivex.subjects.BehaviorSubject;

public class BidViewModel extends BobeContextViewModel {
    /**
     * Each error is a flag paired with a message string; the set and clear methods change both
     * together, and validators only ever set them, never clear them.
     */
    public final ObservableBoolean amountErrorFlag = new ObservableBoolean(false);
    public String amountError;
    public final ObservableBoolean quantityErrorFlag = new ObservableBoolean(false);
    public String quantityError;
    public final ObservableField<String> quantityField = new ObservableField<>("");
    public final ObservableField<String> amountField = new ObservableField<>("");
    public final MutableLiveData<Map<String, String>> submitParams = new MutableLiveData<>();
    public final LiveData<Resource<Void>> resultLiveData;
    /**
     * Starts as an empty string; a subscriber that arrives later receives whichever value was
     * pushed last, either the no-shipping-address message or an empty string.
     */
    public final BehaviorSubject<String> shippingAddressEvent = BehaviorSubject.createDefault("");
    public final ObservableField<String> bidFromText = new ObservableField<>("");
    public Trade trade;
    public ArrayList<String> quantityOptions = new ArrayList<>();

    /**
     * With switchMap, each new submitParams map starts a placeBid call, and resultLiveData follows
     * only the newest one. The two callbacks re-run a field's validation on every edit of quantity
     * or amount.
     */
    public BidViewModel(Application application, BidRepository bidRepository) {
        super(application);
        resultLiveData = Transformations.switchMap(submitParams, bidRepository::placeBid);
        observeSource((LiveData) resultLiveData);
        getQuantityField().addOnPropertyChangedCallback(new PropertyCallback(this::onQuantityChanged));
        getAmountField().addOnPropertyChangedCallback(new PropertyCallback(this::onAmountChanged));
    }

    /**
     * Clears before validating because validators only set errors; without the clear, an error
     * from an earlier value would remain after the input is corrected.
     */
    public final void onAmountChanged() {
        clearAmountError();
        validateAmount();
    }

    public final void onQuantityChanged() {
        clearQuantityError();
        validateQuantity();
    }

    public final void clearAmountError() {
        amountErrorFlag.set(false);
        amountError = "";
    }

    public void clearErrors() {
        clearAmountError();
        clearQuantityError();
    }

    public final void clearQuantityError() {
        quantityErrorFlag.set(false);
        quantityError = "";
    }

    public final void setAmountError(String errorMessage) {
        amountErrorFlag.set(true);
        amountError = errorMessage;
    }

    public void setAmount(String amount) {
        amountField.set(amount);
    }

    public final void updateBidFromText(double recommendedBidAmount) {
        bidFromText.set(String.format(
                getApplication().getString(R.string.item_place_a_bid_bid_from_text_hint),
                MoneyFormatter.format(recommendedBidAmount)
        ));
    }

    /**
     * Prefills the quantity with the trade's minimum when it is above 1, and with 1 otherwise: a
     * minimum of 5 gives "5", and a minimum of 0 or 1 gives "1". Does nothing before a trade is
     * bound.
     */
    public final void updateQuantityFromMin() {
        if (trade != null) {
            if (trade.getMinBidQuantity() > 1) {
                quantityField.set(String.valueOf(trade.getMinBidQuantity()));
            } else {
                quantityField.set("1");
            }
        }
    }

    public final void setQuantityError(String errorMessage) {
        quantityErrorFlag.set(true);
        quantityError = errorMessage;
    }

    /**
     * A null trade leaves the earlier trade and fields untouched. The trade is stored first
     * because the quantity prefill, and any validation it sets off, read it.
     */
    public void bindTrade(Trade trade) {
        if (trade == null) {
            return;
        }
        this.trade = trade;
        updateQuantityFromMin();
        updateBidFromText(this.trade.getRecommendedBidAmount());
    }

    /**
     * Publishes the trade id, amount and quantity only when neither flag is set; the new value
     * drives the placeBid switchMap. Flags raised earlier stay until their field changes.
     */
    public void submitBid() {
        validateBid();
        if (!amountErrorFlag.get() && !quantityErrorFlag.get()) {
            Map<String, String> submitParams = new HashMap<>();
            submitParams.put("tradeId", String.valueOf(trade.getTradeId()));
            submitParams.put("amount", amountField.get());
            submitParams.put("quantity", quantityField.get());
            this.submitParams.setValue(submitParams);
        }
    }

    /**
     * Validate amount.
     */
    public final void validateAmount() {
        // An empty, non-numeric or below-recommended amount each sets one message; against a
        // recommended 5.00, an amount of 4.99 is too low and 5.00 passes.
        if (TextUtils.isEmpty(amountField.get())) {
            setAmountError(getApplication().getString(R.string.item_place_a_bid_bid_amount_empty_error));
        } else {
            try {
                if (Double.parseDouble(amountField.get()) < trade.getRecommendedBidAmount()) {
                    setAmountError(getApplication().getString(R.string.item_place_a_bid_bid_amount_too_low));
                }
            } catch (NumberFormatException e) {
                setAmountError(getApplication().getString(R.string.item_place_a_bid_invalid_amount));
            }
        }
    }

    /**
     * Validate entire bid.
     */
    public final void validateBid() {
        validateQuantity();
        validateAmount();
    }

    /**
     * Validate quantity.
     */
    public final void validateQuantity() {
        if (TextUtils.isEmpty(quantityField.get())) {
            setQuantityError(getApplication().getString(R.string.item_place_a_bid_quantity_empty_error));
        } else {
            try {
                // The checks are not exclusive, and a later message replaces an earlier one. With
                // a minimum of 2, -3 first gets the empty error, then -3 % 2 is -1, so the
                // not-multiple error wins. With a minimum of 5 and a maximum of 20, 7 fails as not
                // a multiple and 25 fails as too high.
                int quantity = Integer.parseInt(quantityField.get());
                if (quantity <= 0) {
                    setQuantityError(getApplication().getString(R.string.item_place_a_bid_quantity_empty_error));
                }
                if (quantity % trade.getMinBidQuantity() != 0) {
                    setQuantityError(getApplication().getString(R.string.min_bid_quantity_not_multiple));
                }
                if (quantity > getMaxBidQuantity()) {
                    setQuantityError(getApplication().getString(R.string.item_place_a_bid_bid_quantity_too_high_error));
                }
            } catch (NumberFormatException e) {
                setQuantityError(getApplication().getString(R.string.item_place_a_bid_invalid_quantity));
            }
        }
    }

    /**
     * Only the first server error is used. A no-shipping-address code also pushes a message to
     * shippingAddressEvent. The message text then picks the field, case-sensitively. Text
     * containing "quantity" marks the quantity field. Text containing "bid" or "amount" marks the
     * amount field and raises the hint to the entered amount plus the bid step, so 10.00 with a
     * step of 0.50 shows 10.50. Anything else goes on the amount field.
     */
    @Override
    public void onChanged(@androidx.annotation.Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null
                && resource.getResourceStatus() == ResourceStatus.ERROR
                && resource.getErrors() != null) {
            com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
            if (error != null) {
                String errorMessage = error.getMessage();
                if (error.getCode().equals(ErrorCode.TRADE_BID_NO_SHIPPING_ADDRESS.getShortName())) {
                    shippingAddressEvent.onNext(getApplication().getString(R.string.no_shipping_address_set_message_text));
                }
                if (errorMessage.contains("quantity")) {
                    setQuantityError(errorMessage);
                } else if (errorMessage.contains("bid") || errorMessage.contains("amount")) {
                    setAmountError(errorMessage);
                    try {
                        updateBidFromText(Double.parseDouble(amountField.get()) + trade.getBidStepAmount());
                    } catch (NumberFormatException e) {
                        // The entered amount is no longer a number, so the hint is left as it is.
                    }
                } else {
                    setAmountError(errorMessage);
                }
            }
        }
    }

    public ObservableBoolean getAmountErrorFlag() {
        return amountErrorFlag;
    }

    public String getAmountErrorMessage() {
        return amountError;
    }

    public ObservableField<String> getAmountField() {
        return amountField;
    }

    /**
     * Used by quantity validation, the option list and the quantity hint, so all three share one
     * limit.
     */
    public final long getMaxBidQuantity() {
        return MoneyFormatter.maxQuantity(trade);
    }

    public ArrayList<String> getQuantityOptions() {
        if (quantityOptions.isEmpty()) {
            // Integer division counts how many multiples of the minimum fit under the maximum: a
            // maximum of 10 and a minimum of 3 give 10/3 = 3, so the options are "3", "6" and "9".
            // The list is built only while it is empty, so later calls return the first result.
            for (int i = 1; i < getMaxBidQuantity() / getMinBidQuantity() + 1; i++) {
                quantityOptions.add(String.valueOf(i * getMinBidQuantity()));
            }
        }
        return quantityOptions;
    }

    /**
     * @return minimum bid increment text with the formatted amount.
     */
    public CharSequence getMinIncrementText() {
        return String.format(getApplication().getString(R.string.item_place_a_bid_min_bid_increment_text),
                MoneyFormatter.format(trade.getBidStepAmount()));
    }

    public LiveData<Resource<Void>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Hint with maximum quantity.
     *
     * @return text.
     */
    public CharSequence getQuantityHint() {
        return String.format(getApplication().getString(R.string.item_place_a_bid_quantity_text_hint), String.valueOf(getMaxBidQuantity()));
    }

    public final long getMinBidQuantity() {
        return trade.getMinBidQuantity();
    }

    public BehaviorSubject<String> getShippingAddressEvent() {
        return shippingAddressEvent;
    }

    /** The add-address question was answered: it is not asked again for the same error. */
    public void resetShippingAddressEvent() {
        // Replaces the stored value with an empty string, so a later BehaviorSubject subscriber
        // does not receive the old message.
        shippingAddressEvent.onNext("");
    }

    public ObservableBoolean getQuantityErrorFlag() {
        return quantityErrorFlag;
    }

    public String getQuantityErrorMessage() {
        return quantityError;
    }

    public ObservableField<String> getQuantityField() {
        return quantityField;
    }

    public ObservableField<String> getBidFromField() {
        return bidFromText;
    }

    /**
     * Returns bid amount.
     */
    public String getBidAmountValue() {
        // Falls back to "0.00" when the calculation throws NumberFormatException, and in that case
        // also marks the amount error, so reading this value can change the error state.
        String bidAmount = "0.00";
        try {
            bidAmount = AmountFormatter.calculateBidAmount(amountField.get(), quantityField.get());
        } catch (NumberFormatException e) {
            setAmountError(getApplication().getString(R.string.bid_amount_validation));
        }
        return bidAmount;
    }

    public String getBidTotalText() {
        String totalAmount;
        try {
            // Same fallback as getBidAmountValue, but with a total of "0"; both paths format the
            // raw quantity text with the total.
            totalAmount = AmountFormatter.calculateBidTotal(amountField.get(), quantityField.get());
        } catch (NumberFormatException e) {
            setAmountError(getApplication().getString(R.string.bid_amount_validation));
            totalAmount = "0";
            return String.format(getApplication().getString(R.string.bid_total_amount), getQuantityField().get(), totalAmount);
        }
        return String.format(getApplication().getString(R.string.bid_total_amount), getQuantityField().get(), totalAmount);
    }
}
