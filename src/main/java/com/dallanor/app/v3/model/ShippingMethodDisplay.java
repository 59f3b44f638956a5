/*
 * Holds values already prepared for showing a shipping method. Rates, price, insurance and
 * free-shipping minimum are strings, arrive-by is a CharSequence, the icon is an int with a
 * separate boolean flag, and there are enabled, editable and insurance booleans. No formatting or
 * conversion happens here; each getter returns exactly what its setter stored.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

/**
 * POJO model for shipping method information to display
 */
public class ShippingMethodDisplay {
    private boolean mEditable;
    private boolean mEnabled;
    private boolean mHasInsurance;
    private boolean isFontIconFontAwesome;
    /**
     * Kept as CharSequence so styled text carrying spans can be stored as is.
     */
    private CharSequence mArriveBy;
    private String mAdditionalItemRate;
    private String mEnabledStatusText;
    private String mFirstItemRate;
    private String mInsuranceRate;
    private String mMethodInsurance;
    private String mMethodName;
    private String mMethodPrice;
    private String mMinimumSaleForFreeShipping;
    private int mMethodIcon;

    public boolean enabled() {
        return mEnabled;
    }

    public String getAdditionalItemRate() {
        return mAdditionalItemRate;
    }

    public CharSequence getArriveBy() {
        return mArriveBy;
    }

    public String getEnabledStatusText() {
        return mEnabledStatusText;
    }

    public String getFirstItemRate() {
        return mFirstItemRate;
    }

    public String getInsuranceRate() {
        return mInsuranceRate;
    }

    public int getMethodIcon() {
        return mMethodIcon;
    }

    public String getMethodInsurance() {
        return mMethodInsurance;
    }

    public String getMethodName() {
        return mMethodName;
    }

    public String getMethodPrice() {
        return mMethodPrice;
    }

    public String getMinimumSaleForFreeShipping() {
        return mMinimumSaleForFreeShipping;
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so both give false here, while a
     * single space gives true.
     */
    public boolean hasArriveBy() {
        return !TextUtils.isEmpty(mArriveBy);
    }

    /**
     * A stored flag, not derived from mInsuranceRate or mMethodInsurance; setting those leaves it
     * unchanged.
     */
    public boolean hasInsurance() {
        return mHasInsurance;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public boolean isFontIconFontAwesome() {
        return isFontIconFontAwesome;
    }

    public void setAdditionalItemRate(String additionalItemRate) {
        mAdditionalItemRate = additionalItemRate;
    }

    public void setArriveBy(CharSequence arriveBy) {
        mArriveBy = arriveBy;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Sets the field that getEnabledStatusText returns, even though the setter and getter names
     * differ.
     */
    public void setEnabledText(String enabledText) {
        mEnabledStatusText = enabledText;
    }

    public void setFirstItemRate(String firstItemRate) {
        mFirstItemRate = firstItemRate;
    }

    public void setFontIconFontAwesome(boolean fontIconFontAwesome) {
        isFontIconFontAwesome = fontIconFontAwesome;
    }

    public void setHasInsurance(boolean hasInsurance) {
        mHasInsurance = hasInsurance;
    }

    public void setInsuranceRate(String insuranceRate) {
        mInsuranceRate = insuranceRate;
    }

    public void setMethodIcon(int methodIcon) {
        mMethodIcon = methodIcon;
    }

    public void setMethodInsurance(String methodInsurance) {
        mMethodInsurance = methodInsurance;
    }

    public void setMethodName(String methodName) {
        mMethodName = methodName;
    }

    public void setMethodPrice(String methodPrice) {
        mMethodPrice = methodPrice;
    }

    public void setMinimumSaleForFreeShipping(String minimumSaleForFreeShipping) {
        mMinimumSaleForFreeShipping = minimumSaleForFreeShipping;
    }
}
