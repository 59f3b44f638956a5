/*
 * Wraps the "addresses" array of a Gson-parsed response as a list of Address, left null when the
 * key is missing.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ShippingAddressesResponse {

    @SerializedName("addresses")
    private List<Address> mAddresses = null;

    public List<Address> getAddresses() {
        return mAddresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.mAddresses = addresses;
    }

}
