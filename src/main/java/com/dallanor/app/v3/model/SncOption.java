/*
 * Pairs a numeric option id with its text value as Gson maps them from "optionId" and
 * "optionValue"; SncUserResponse keeps these pairs as the entries of its option list.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SncOption {

    @SerializedName("optionId")
    private int mOptionId;

    @SerializedName("optionValue")
    private String mOptionValue;

    public int getOptionId() {
        return mOptionId;
    }

    public String getOptionValue() {
        return mOptionValue;
    }

    public void setOptionId(final int optionId) {
        this.mOptionId = optionId;
    }

    public void setOptionValue(final String optionValue) {
        this.mOptionValue = optionValue;
    }
}
