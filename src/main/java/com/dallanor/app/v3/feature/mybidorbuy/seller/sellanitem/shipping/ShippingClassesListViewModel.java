/*
 * Supplies the shipping class list and the shipping config for ShippingClassesListActivity. There
 * are two trigger LiveDatas, each feeding a switchMap source: setting refreshTrigger fetches the
 * classes and setting configTrigger fetches the config. onChanged tells successful results apart
 * by their response type and stores them in shippings or shippingConfig.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingClassResponse;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ResourceUtils;

public class ShippingClassesListViewModel extends BobeContextViewModel {

    public final MutableLiveData<Void> refreshTrigger = new MutableLiveData<>();
    public final MutableLiveData<Void> configTrigger = new MutableLiveData<>();
    public final LiveData<Resource<ShippingClassResponse>> classesResource;

    public ShippingConfigResponse shippingConfig;
    public List<Shipping> shippings;

    public ShippingClassesListViewModel(Application context, ShippingRepository shippingRepository) {
        super(context);

        // Starts as an empty list, so getShippings does not return null until setShippings is
        // given null.
        shippings = new ArrayList<>();
        // No request is made until refresh sets the trigger. Each new trigger value replaces the
        // previous repository source.
        classesResource = Transformations.switchMap(refreshTrigger, aVoid -> shippingRepository.getClasses());
        LiveData configResource = Transformations.switchMap(configTrigger, aVoid -> shippingRepository.getConfig());

        observeSource((LiveData) classesResource);
        observeSource(configResource);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Loading and error resources are ignored, so the previously stored list and config stay
        // as they were.
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof ShippingClassResponse) {
                ShippingClassResponse response = (ShippingClassResponse) resource.getResponse();
                setShippings(response.getShipping());
            } else if (resource.getResponse() instanceof ShippingConfigResponse) {
                ShippingConfigResponse response = (ShippingConfigResponse) resource.getResponse();
                setShippingConfig(response);
            }
        }
    }

    public boolean hasEnabledMethod(List<ShippingMethod> methods) {
        // Returns true if at least one method is enabled, and false for an empty list.
        return StreamSupport.stream(methods).anyMatch(ShippingMethod::getEnabled);
    }

    public void refresh() {
        refreshTrigger.setValue(null);
    }

    public LiveData<Resource<ShippingClassResponse>> getClassesResource() {
        return classesResource;
    }

    /**
     * Requests the config only while none is stored. Once a successful response sets it, later
     * calls do nothing.
     */
    public void loadConfigIfMissing() {
        if (getShippingConfig() == null) {
            configTrigger.setValue(null);
        }
    }

    public List<Shipping> getShippings() {
        return shippings;
    }

    public final void setShippingConfig(ShippingConfigResponse shippingConfig) {
        this.shippingConfig = shippingConfig;
    }

    public ShippingConfigResponse getShippingConfig() {
        return shippingConfig;
    }

    public void setShippings(List<Shipping> shippings) {
        this.shippings = shippings;
    }
}
