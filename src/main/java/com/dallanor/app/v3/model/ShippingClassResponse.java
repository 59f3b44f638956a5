/*
 * Wraps the "shipping" array of a Gson-parsed response as a list of Shipping, starting empty
 * rather than null if the key is absent.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ShippingClassResponse {

    @SerializedName("shipping")
    private List<Shipping> mShipping = new ArrayList<>();

    public List<Shipping> getShipping() {
        return mShipping;
    }

    public void setShipping(List<Shipping> shipping) {
        this.mShipping = shipping;
    }

}
