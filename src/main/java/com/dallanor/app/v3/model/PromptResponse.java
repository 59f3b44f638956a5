/*
 * Holds an answer to a prompt as mapped to JSON: the chosen option amount, a total amount, the
 * response text, and the prompt's name and text. PromptResponse$$Parcelable parcels all five
 * fields in the order optionAmount, totalAmount, response, name, text.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Response domain model for Prompt.
 *
 */
public class PromptResponse {

    /**
     * Both amounts are doubles and stay 0.0 when nothing sets them.
     */
    @SerializedName(value = "optionAmount")
    private double mOptionAmount;
    @SerializedName(value = "totalAmount")
    private double mTotalAmount;
    @SerializedName(value = "response")
    private String mResponse;
    @SerializedName(value = "name")
    private String mName;
    @SerializedName(value = "text")
    private String mText;

    public double getOptionAmount() {
        return mOptionAmount;
    }

    public void setOptionAmount(double optionAmount) {
        mOptionAmount = optionAmount;
    }

    public double getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        mTotalAmount = totalAmount;
    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        mResponse = response;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
