/*
 * Reads a single offer flag from JSON through Gson; an absent key leaves it false.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SellerNotifications {

    @SerializedName("offer")
    private boolean mOfferActive;

    public boolean isOfferActive() {
        return mOfferActive;
    }

}
