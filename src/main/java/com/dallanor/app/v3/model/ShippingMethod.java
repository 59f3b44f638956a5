/*
 * Holds one shipping option from the api: rates, insurance rate, delivery and handling times,
 * display strings, a system code and flags, plus a class id and a selected flag. Gson fills the
 * annotated fields and accepts alternate keys for the insurance rate and the method id.
 * ShippingMethod$$Parcelable copies every field through the accessors. Identity is the method id
 * alone, because equals and hashCode ignore all other fields. getShippingMethodSystemType turns
 * the raw system string into an enum value on demand.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.enums.ShippingMethodSystemType;

import com.google.gson.annotations.SerializedName;
/**
 * POJO model of shipping method information returned by api
 */
public class ShippingMethod {
    /**
     * Only fields with SerializedName are mapped from the api. mShippingClassId and mIsSelected have
     * no alias, yet both are still written to and read from the parcel.
     */
    @SerializedName(value = "additionalItemRate")
    private double mAdditionalItemRate;
    @SerializedName(value = "arriveBy")
    private String mArriveBy;
    @SerializedName(value = "deliveryTime")
    private int mDeliveryTime;
    @SerializedName(value = "description")
    private String mDescription;
    @SerializedName(value = "isEditable")
    private boolean mEditable;
    @SerializedName(value = "isEnabled")
    private boolean mEnabled;
    @SerializedName(value = "firstItemRate")
    private double mFirstItemRate;
    @SerializedName(value = "handlingTime")
    private int mHandlingTime;
    /**
     * Gson reads either "InsuranceRate" or "insuranceRate", and serialising writes
     * "InsuranceRate"; if neither key is present the rate stays 0.0.
     */
    @SerializedName(value = "InsuranceRate", alternate = "insuranceRate")
    private double mInsuranceRate;
    @SerializedName(value = "minimumSaleForFreeShipping")
    private double mMinimumSaleForFreeShipping;
    @SerializedName(value = "name")
    private String mName;
    @SerializedName(value = "shippingHash")
    private String mShippingHash;
    /**
     * Either "shippingMethodId" or "id" fills the id. With neither it stays 0, and since equals
     * compares only this id, two methods both missing it count as equal.
     */
    @SerializedName(value = "shippingMethodId", alternate = "id")
    private int mShippingMethodId;
    @SerializedName(value = "system")
    private String mSystem;

    /**
     * These two are set through their setters, for example when reading a parcel, and take no part
     * in equals or hashCode.
     */
    private int mShippingClassId;
    private boolean mIsSelected;

    public double getAdditionalItemRate() {
        return mAdditionalItemRate;
    }

    public String getArriveBy() {
        return mArriveBy;
    }

    public int getDeliveryTime() {
        return mDeliveryTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean getEditable() {
        return mEditable;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public double getFirstItemRate() {
        return mFirstItemRate;
    }

    public int getHandlingTime() {
        return mHandlingTime;
    }

    public double getInsuranceRate() {
        return mInsuranceRate;
    }

    public double getMinimumSaleForFreeShipping() {
        return mMinimumSaleForFreeShipping;
    }

    public String getName() {
        return mName;
    }

    public int getShippingClassId() {
        return mShippingClassId;
    }

    public String getShippingHash() {
        return mShippingHash;
    }

    public int getShippingMethodId() {
        return mShippingMethodId;
    }

    /**
     * Converts the raw system string on every call without caching, so a later setSystem shows on
     * the next call.
     */
    public ShippingMethodSystemType getShippingMethodSystemType() {
        return ShippingMethodSystemType.getValue(getSystem());
    }

    public String getSystem() {
        return mSystem;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setAdditionalItemRate(double additionalItemRate) {
        mAdditionalItemRate = additionalItemRate;
    }

    public void setArriveBy(String arriveBy) {
        mArriveBy = arriveBy;
    }

    public void setDeliveryTime(int deliveryTime) {
        mDeliveryTime = deliveryTime;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setFirstItemRate(double firstItemRate) {
        mFirstItemRate = firstItemRate;
    }

    public void setHandlingTime(int handlingTime) {
        mHandlingTime = handlingTime;
    }

    public void setInsuranceRate(double insuranceRate) {
        mInsuranceRate = insuranceRate;
    }

    public void setMinimumSaleForFreeShipping(double minimumSaleForFreeShipping) {
        mMinimumSaleForFreeShipping = minimumSaleForFreeShipping;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setShippingClassId(int shippingClassId) {
        mShippingClassId = shippingClassId;
    }

    public void setShippingHash(String shippingHash) {
        mShippingHash = shippingHash;
    }

    public void setShippingMethodId(int shippingMethodId) {
        mShippingMethodId = shippingMethodId;
    }

    public void setSystem(String system) {
        mSystem = system;
    }

    /**
     * Builds a multi-line summary of thirteen fields; shippingHash, system and the selected flag
     * are left out.
     */
    @NonNull
    @Override
    public String toString() {
        return "Name : " + mName
                + "\nId : " + mShippingMethodId
                + "\nShipping Class id : " + mShippingClassId
                + "\nEnabled : " + mEnabled
                + "\nFirst item rate : " + mFirstItemRate
                + "\nAdditional item rate : " + mAdditionalItemRate
                + "\nDescription : " + mDescription
                + "\nInsurance rate : " + mInsuranceRate
                + "\nIs editable : " + mEditable
                + "\nDelivery time : " + mDeliveryTime
                + "\nHandling time : " + mHandlingTime
                + "\nArrive by : " + mArriveBy
                + "\nMinimum sale for free shipping : " + mMinimumSaleForFreeShipping;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof ShippingMethod)) {
            return false;
        }

        ShippingMethod mth = (ShippingMethod) obj;

        // Only the method id is compared: two methods with id 7 but different names or rates are
        // equal, so a set keeps just one of them.
        return getShippingMethodId() == mth.getShippingMethodId();
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, e.g. id 42 hashes to 42.
        // Changing the id of an object already in a HashSet, or used as a HashMap key, leaves it
        // under the old hash where lookups no longer find it.
        return getShippingMethodId();
    }
}
