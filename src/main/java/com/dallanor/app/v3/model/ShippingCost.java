/*
 * Holds one shipping quote from the api: insurance, shipping and total amounts as doubles, a
 * free-shipping flag, the chosen ShippingMethod and a per-item breakdown. Gson fills the fields by
 * their SerializedName keys and ShippingCost$$Parcelable copies them through the getters and
 * setters. Nothing here computes or checks amounts, so totalCost is kept exactly as supplied, not
 * summed from the others.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * POJO model of shipping cost information returned by api
 */
public class ShippingCost {
    /**
     * SerializedName gives the api key for each field, so the Java field names can differ from the
     * keys.
     */
    @SerializedName(value = "insuranceCost")
    private double mInsuranceCost;
    @SerializedName(value = "reachedMinimumSaleForFreeShipping")
    private boolean mReachedMinimumSaleForFreeShipping;
    @SerializedName(value = "shippingCost")
    private double mShippingCost;
    /**
     * May stay null when the response lacks this key; the parcel wrapper keeps null apart from an
     * empty list.
     */
    @SerializedName(value = "shippingCostsForItems")
    private List<ShippingCostsForItem> mShippingCostsForItems;
    @SerializedName(value = "shippingMethod")
    private ShippingMethod mShippingMethod;
    @SerializedName(value = "totalCost")
    private double mTotalCost;

    public double getInsuranceCost() {
        return mInsuranceCost;
    }

    public double getShippingCost() {
        return mShippingCost;
    }

    public List<ShippingCostsForItem> getShippingCostsForItems() {
        return mShippingCostsForItems;
    }

    public ShippingMethod getShippingMethod() {
        return mShippingMethod;
    }

    public double getTotalCost() {
        return mTotalCost;
    }

    public boolean isReachedMinimumSaleForFreeShipping() {
        return mReachedMinimumSaleForFreeShipping;
    }

    public void setInsuranceCost(double insuranceCost) {
        mInsuranceCost = insuranceCost;
    }

    public void setReachedMinimumSaleForFreeShipping(boolean reachedMinimumSaleForFreeShipping) {
        mReachedMinimumSaleForFreeShipping = reachedMinimumSaleForFreeShipping;
    }

    public void setShippingCost(double shippingCost) {
        mShippingCost = shippingCost;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through the
     * getter.
     */
    public void setShippingCostsForItems(List<ShippingCostsForItem> shippingCostsForItems) {
        mShippingCostsForItems = shippingCostsForItems;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        mShippingMethod = shippingMethod;
    }

    public void setTotalCost(double totalCost) {
        mTotalCost = totalCost;
    }
}
