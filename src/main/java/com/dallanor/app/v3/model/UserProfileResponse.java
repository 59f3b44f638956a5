/*
 * Gson target for a user's profile. It adds the location, buyer protection amount, store and user
 * to whatever TradeSearchResultsResponse already reads, so one body fills both sets of fields.
 * UserReviewsResponse builds on this class in turn.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class UserProfileResponse extends TradeSearchResultsResponse {

    @SerializedName("location") private String mLocation;

    /**
     * Read from the JSON key "buyerProtection", which differs from the field and accessor names.
     */
    @SerializedName("buyerProtection") private double mBuyerProtectionAmount;

    @SerializedName("store") private Store mStore;

    @SerializedName("user") private User mUser;

    public double getBuyerProtectionAmount() {
        return mBuyerProtectionAmount;
    }

    public String getLocation() {
        return mLocation;
    }

    public Store getStore() {
        return mStore;
    }

    public User getUser() {
        return mUser;
    }

    public void setBuyerProtectionAmount(double buyerProtectionAmount) {
        mBuyerProtectionAmount = buyerProtectionAmount;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setStore(Store store) {
        mStore = store;
    }

    public void setUser(User user) {
        mUser = user;
    }

}
