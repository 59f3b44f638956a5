/*
 * Maps one JSON object holding option text and type, an order id, an alias and a list of SncOption
 * entries; the accessors store and return each value unchanged.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SncUserResponse {

    @SerializedName("optionsText")
    private String mOptionsText;

    @SerializedName("optionsType")
    private int mOptionsType;

    @SerializedName("orderId")
    private int mOrderId;

    @SerializedName("orderUserAlias")
    private String mOrderUserAlias;

    /**
     * Filled from the JSON key "options" and null when that key is absent; the getter returns the
     * stored list itself, so edits made by a caller change this object.
     */
    @SerializedName("options")
    private List<SncOption> mSncOptionList;

    public String getOptionsText() {
        return mOptionsText;
    }

    public int getOptionsType() {
        return mOptionsType;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public String getOrderUserAlias() {
        return mOrderUserAlias;
    }

    public List<SncOption> getSncOptionList() {
        return mSncOptionList;
    }

    public void setOptionsText(final String optionsText) {
        this.mOptionsText = optionsText;
    }

    public void setOptionsType(final int optionsType) {
        this.mOptionsType = optionsType;
    }

    public void setOrderId(final int orderId) {
        this.mOrderId = orderId;
    }

    public void setOrderUserAlias(final String orderUserAlias) {
        this.mOrderUserAlias = orderUserAlias;
    }

    public void setSncOptionList(final List<SncOption> sncOptionList) {
        this.mSncOptionList = sncOptionList;
    }
}
