/*
 * Holds the editable state of one shipping method and sends its edits to the repository. Four
 * string fields are bindable, and the property callbacks registered in the constructor parse each
 * edit back into shippingMethod; the insurance field is also checked against the config's maximum.
 * publishParams turns the method into a string map and sets it on paramsResult, which switchMap
 * turns into a repository update. onChanged receives the result and, on success, replaces the
 * method and emits it on methodSubject. setShippingMethod must run before any field is edited,
 * because every callback writes into shippingMethod.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;
import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;

public class EditMethodViewModel extends BobeContextViewModel {

    /**
     * firstItemRate starts as "" and the other fields start as null. TextUtils.isEmpty treats both
     * the same way, so no callback parses either value.
     */
    public final ObservableField<String> firstItemRate = new ObservableField<>("");
    public final ObservableField<String> additionalItemRate = new ObservableField<>();
    public final ObservableField<String> minimumSaleForFreeShipping = new ObservableField<String>();
    public final ObservableField<String> insuranceRate = new ObservableField<>();
    public final ObservableBoolean hasError = new ObservableBoolean(false);
    /**
     * The same map is reused on every publish. buildParams overwrites the same eight keys each
     * time, so after a publish the map holds the method's current values.
     */
    public final HashMap<String, String> params = new HashMap<>();

    /**
     * Each setValue starts a new updateMethod call through the switchMap, and the source from the
     * previous call is dropped.
     */
    public final MutableLiveData<HashMap<String, String>> paramsResult = new MutableLiveData<>();
    public final LiveData<Resource<ShippingMethod>> methodResource;

    @NonNull
    public ShippingMethod shippingMethod;

    public ShippingConfigResponse shippingConfig;
    public String errorMessage = "";
    public final BehaviorSubject<ShippingMethod> methodSubject = BehaviorSubject.create();

    public EditMethodViewModel(Application context, ShippingRepository shippingRepository) {
        super(context);

        // These callbacks also fire when setShippingMethod fills the fields, not only when the
        // user types.
        insuranceRate.addOnPropertyChangedCallback(new PropertyCallback(this::onInsuranceRateChanged));
        firstItemRate.addOnPropertyChangedCallback(new PropertyCallback(this::applyFirstItemRate));
        additionalItemRate.addOnPropertyChangedCallback(new PropertyCallback(this::applyAdditionalItemRate));
        minimumSaleForFreeShipping.addOnPropertyChangedCallback(new PropertyCallback(this::applyMinimumSaleRate));
        // The switchMap only produces a source once paramsResult has a value, so nothing is sent
        // to the repository until publishParams is called.
        methodResource = Transformations.switchMap(paramsResult, shippingRepository::updateMethod);
        observeSource((LiveData) methodResource);
    }

    /**
     * Empty or unparsable text leaves the method's previous value in place. For example, typing
     * "-" as the first character throws NumberFormatException, and the old rate is kept until the
     * text parses.
     */
    public final void applyFirstItemRate() {
        if (!TextUtils.isEmpty(firstItemRate.get())) {
            try {
                shippingMethod.setFirstItemRate(Double.valueOf(firstItemRate.get()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public final void applyAdditionalItemRate() {
        if (!TextUtils.isEmpty(additionalItemRate.get())) {
            try {
                shippingMethod.setAdditionalItemRate(Double.valueOf(additionalItemRate.get()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public final void applyMinimumSaleRate() {
        if (!TextUtils.isEmpty(minimumSaleForFreeShipping.get())) {
            try {
                shippingMethod.setMinimumSaleForFreeShipping(Double.valueOf(minimumSaleForFreeShipping.get()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * The error is cleared before validating, so a corrected value removes an earlier error. An
     * empty field clears the error without changing the stored rate.
     */
    public final void onInsuranceRateChanged() {
        clearError();
        validateInsuranceRate();
    }

    public final void clearError() {
        hasError.set(false);
        errorMessage = "";
    }

    public final void showError(String message) {
        errorMessage = message;
        hasError.set(true);
    }

    public void setShippingConfig(ShippingConfigResponse config) {
        this.shippingConfig = config;
    }

    public void setShippingMethod(@NonNull ShippingMethod method) {
        this.shippingMethod = method;

        // Each set fires its field's callback, which parses the formatted text back into the
        // method. For example, 12.5 becomes "12.50" and is written back as 12.5, and a negative
        // rate becomes "0.00" and is written back as 0.0.
        firstItemRate.set(formatRate(shippingMethod.getFirstItemRate()));
        additionalItemRate.set(formatRate(shippingMethod.getAdditionalItemRate()));
        minimumSaleForFreeShipping.set(formatRate(shippingMethod.getMinimumSaleForFreeShipping()));
        // Setting this field also runs validateInsuranceRate through onInsuranceRateChanged.
        insuranceRate.set(formatRate(shippingMethod.getInsuranceRate()));
    }

    public final void buildParams(){
        // String.valueOf writes doubles without fixed decimals, so a first-item rate of 12.5 is
        // sent as "12.5", not "12.50".
        params.put("shippingMethodId", String.valueOf(shippingMethod.getShippingMethodId()));
        params.put("shippingMethodName", shippingMethod.getName());
        params.put("isEnabled", String.valueOf(shippingMethod.getEnabled()));
        params.put("InsuranceRate", String.valueOf(shippingMethod.getInsuranceRate()));
        params.put("shippingOptionId", String.valueOf(shippingMethod.getShippingClassId()));
        params.put("minimumSaleForFreeShipping", String.valueOf(shippingMethod.getMinimumSaleForFreeShipping()));
        params.put("firstItemRate", String.valueOf(shippingMethod.getFirstItemRate()));
        params.put("additionalItemRate", String.valueOf(shippingMethod.getAdditionalItemRate()));
    }

    public void publishParams(){
        // Nothing is sent while hasError is set, so an insurance rate above the maximum or an
        // unparsable one blocks saving.
        if(!hasError.get()){
            buildParams();
            paramsResult.setValue(params);
        }
    }

    public final void validateInsuranceRate() {
        if (TextUtils.isEmpty(insuranceRate.get())) {
            return; // do not validate while is empty
        }

        try {
            double rate = Double.parseDouble(insuranceRate.get());
            // The parsed rate is stored even when it is over the maximum. Only the error flag
            // keeps it from being published.
            shippingMethod.setInsuranceRate(rate);
            if (rate > getMaxInsuranceRate()) {
                showError(getApplication().getString(R.string.shipping_method_insurance_rate_over_max, getMaxInsuranceRateText()));
            }
        } catch (NumberFormatException e) {
            showError(getApplication().getString(R.string.shipping_method_insurance_rate_error));
        }
    }

    public final double getMaxInsuranceRate() {
        // Falls back to 3 when no config is set. getMaxInsuranceRateText then renders it as
        // "3.0%", because the value is a double.
        return getShippingConfig() == null ? 3 : getShippingConfig().getMaxInsuranceRate();
    }

    public final String getMaxInsuranceRateText() {
        return getMaxInsuranceRate() + "%";
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // Only successful responses that carry a ShippingMethod replace the current method and
        // notify the activity. Other resources only go through the superclass handling.
        if(ResourceUtils.isSuccess(resource) && resource.getResponse() instanceof ShippingMethod) {
            shippingMethod = (ShippingMethod) resource.getResponse();
            methodSubject.onNext(shippingMethod);
        }
    }

    /**
     * Negative values and format failures both give "0.00". Otherwise the value is formatted to
     * two decimals in the default locale and any comma is turned into a dot. For example, 1234.5
     * formats as "1234,50" in a locale that uses a decimal comma, and "1234.50" is returned, which
     * Double.valueOf can parse.
     */
    public final String formatRate(double value) {
        if (value < 0)
            return "0.00";
        try {
            String formattedValued = String.format(Locale.getDefault(), "%.2f", value);
            return formattedValued.replaceAll(",", "."); // Fix issues with locale
        } catch (IllegalFormatException e) {
            return "0.00";
        }
    }

    public ObservableField<String> getAdditionalItemRate() {
        return additionalItemRate;
    }

    public ShippingConfigResponse getShippingConfig() {
        return shippingConfig;
    }

    public BehaviorSubject<ShippingMethod> getMethodSubject() {
        return methodSubject;
    }

    public ObservableField<String> getFirstItemRate() {
        return firstItemRate;
    }

    public ObservableField<String> getMinimumSaleForFreeShipping() {
        return minimumSaleForFreeShipping;
    }

    public ObservableBoolean getHasError() {
        return hasError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObservableField<String> getInsuranceRate() {
        return insuranceRate;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public LiveData<Resource<ShippingMethod>> getMethodResource() {
        return methodResource;
    }
}
