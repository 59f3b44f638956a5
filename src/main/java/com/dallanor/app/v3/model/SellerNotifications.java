package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * No setter is defined. The flag comes from the "offer" value.
 */
public class SellerNotifications {

    @FieldAlias("offer")
    private boolean mOfferActive;

    public boolean isOfferActive() {
        return mOfferActive;
    }

}
