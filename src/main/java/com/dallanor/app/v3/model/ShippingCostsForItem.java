/*
 * Holds the shipping breakdown for one item from the api: a first-item rate, an additional-item
 * rate, the quantity sold at each rate and a shipping cost, all doubles. Gson fills them by key
 * and ShippingCostsForItem$$Parcelable through the setters. Nothing here combines rates and
 * quantities, so the shipping cost is whatever was supplied.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * POJO model of shipping cost for item information returned by api
 */
public class ShippingCostsForItem {
    @SerializedName(value = "additionalItemRate")
    private double mAdditionalItemRate;
    @SerializedName(value = "firstItemRate")
    private double mFirstItemRate;
    /**
     * Quantities are doubles, so a count of 2 is held as 2.0.
     */
    @SerializedName(value = "quantitySoldAtAdditionalItemRate")
    private double mQuantitySoldAtAdditionalItemRate;
    @SerializedName(value = "quantitySoldAtFirstItemRate")
    private double mQuantitySoldAtFirstItemRate;
    /**
     * Same key name as the total in ShippingCost, but here the value belongs to one item.
     */
    @SerializedName(value = "shippingCost")
    private double mShippingCost;

    public double getAdditionalItemRate() {
        return mAdditionalItemRate;
    }

    public double getFirstItemRate() {
        return mFirstItemRate;
    }

    public double getQuantitySoldAtAdditionalItemRate() {
        return mQuantitySoldAtAdditionalItemRate;
    }

    public double getQuantitySoldAtFirstItemRate() {
        return mQuantitySoldAtFirstItemRate;
    }

    public double getShippingCost() {
        return mShippingCost;
    }

    public void setAdditionalItemRate(double additionalItemRate) {
        mAdditionalItemRate = additionalItemRate;
    }

    public void setFirstItemRate(double firstItemRate) {
        mFirstItemRate = firstItemRate;
    }

    public void setQuantitySoldAtAdditionalItemRate(double quantitySoldAtAdditionalItemRate) {
        mQuantitySoldAtAdditionalItemRate = quantitySoldAtAdditionalItemRate;
    }

    public void setQuantitySoldAtFirstItemRate(double quantitySoldAtFirstItemRate) {
        mQuantitySoldAtFirstItemRate = quantitySoldAtFirstItemRate;
    }

    public void setShippingCost(double shippingCost) {
        mShippingCost = shippingCost;
    }
}
