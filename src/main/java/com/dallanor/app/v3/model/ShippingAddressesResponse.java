package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

public class ShippingAddressesResponse {

    /**
     * Holds Address items rather than ShippingAddress. It starts as null, so getAddresses returns
     * null until a list is set.
     */
    @FieldAlias("addresses")
    private List<Address> mAddresses = null;

    public List<Address> getAddresses() {
        return mAddresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.mAddresses = addresses;
    }

}
