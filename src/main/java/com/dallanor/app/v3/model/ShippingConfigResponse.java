/*
 * Holds shipping settings parsed by Gson: the names of the available shipping methods, hint text
 * for the first-item, additional-item and insurance rates and for the free-shipping minimum, and a
 * maximum insurance rate as an int.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ShippingConfigResponse {

    /**
     * Starts empty, but the setter accepts null, and ShippingConfigResponse$$Parcelable.read
     * passes null when it reads a count of -1.
     */
    @SerializedName("shippingMethodNames")
    private List<String> shippingMethodNames = new ArrayList<>();

    /**
     * The JSON keys omit the "Hint" suffix that these fields and their accessors use; the values
     * are kept as strings, not numbers.
     */
    @SerializedName("firstItemRate")
    private String mFirstItemRateHint;

    /**
     * The only numeric value here; it stays 0 when the key is absent.
     */
    @SerializedName("maxInsuranceRate")
    private int maxInsuranceRate;

    @SerializedName("additionalItemRate")
    private String mAdditionalItemRateHint;

    @SerializedName("insuranceRate")
    private String mInsuranceRateHint;

    @SerializedName("minimumSaleForFreeShipping")
    private String mMinimumSaleForFreeShippingHint;

    public String getAdditionalItemRateHint() {
        return mAdditionalItemRateHint;
    }

    public String getFirstItemRateHint() {
        return mFirstItemRateHint;
    }

    public String getInsuranceRateHint() {
        return mInsuranceRateHint;
    }

    public int getMaxInsuranceRate() {
        return maxInsuranceRate;
    }

    public String getMinimumSaleForFreeShippingHint() {
        return mMinimumSaleForFreeShippingHint;
    }

    public List<String> getShippingMethodNames() {
        return shippingMethodNames;
    }

    public void setAdditionalItemRateHint(String mAdditionalItemRateHint) {
        this.mAdditionalItemRateHint = mAdditionalItemRateHint;
    }

    public void setFirstItemRateHint(String mFirstItemRateHint) {
        this.mFirstItemRateHint = mFirstItemRateHint;
    }

    public void setInsuranceRateHint(String mInsuranceRateHint) {
        this.mInsuranceRateHint = mInsuranceRateHint;
    }

    public void setMaxInsuranceRate(int maxInsuranceRate) {
        this.maxInsuranceRate = maxInsuranceRate;
    }

    public void setMinimumSaleForFreeShippingHint(String mMinimumSaleForFreeShippingHint) {
        this.mMinimumSaleForFreeShippingHint = mMinimumSaleForFreeShippingHint;
    }

    public void setShippingMethodNames(List<String> shippingMethodNames) {
        this.shippingMethodNames = shippingMethodNames;
    }

}
