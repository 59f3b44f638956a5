/*
 * Each method forwards to one BobeApiService call through NetworkResource.of and returns a
 * LiveData of a Resource. Nothing is cached, so every call makes its own request.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingClassResponse;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/** The seller's shipping classes and the settings their methods may take. */
public class ShippingRepository {

    private final BobeApiService apiService;

    public ShippingRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<ShippingClassResponse>> getClasses() {
        return NetworkResource.of(apiService.getShippingOptions());
    }

    public LiveData<Resource<ShippingConfigResponse>> getConfig() {
        return NetworkResource.of(apiService.getShippingMethodConfig());
    }

    /** Adds a class (shippingOptionName), or renames one (with its shippingOptionId). */
    public LiveData<Resource<ShippingClassResponse>> fetchClass(HashMap<String, String> params) {
        // Goes to createShippingClass in both cases; whether a class is added or renamed is
        // decided by the params sent.
        return NetworkResource.of(apiService.createShippingClass(params));
    }

    /** Saves a method's rates and options. */
    public LiveData<Resource<ShippingMethod>> updateMethod(HashMap<String, String> params) {
        // The params map is sent unchanged, and the response is the saved ShippingMethod.
        return NetworkResource.of(apiService.updateShippingMethod(params));
    }
}
