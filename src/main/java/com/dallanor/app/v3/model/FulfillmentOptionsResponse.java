package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The shipping methods a trade can be delivered with to a given postal code. The list starts empty.
 */
public class FulfillmentOptionsResponse {

    @SerializedName("shippingMethods")
    private List<ShippingMethod> mShippingMethods = new ArrayList<>();

    public List<ShippingMethod> getShippingMethods() {
        return mShippingMethods;
    }

    public void setShippingMethods(List<ShippingMethod> shippingMethods) {
        mShippingMethods = shippingMethods;
    }
}
