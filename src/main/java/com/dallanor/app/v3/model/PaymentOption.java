package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * A payment method the seller accepts on a trade, named by the PaymentMethod short name.
 */
public class PaymentOption {

    @SerializedName("shortName")
    private String mShortName;

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }
}
