package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Response domain model for Prompt.
 *
 */
public class PromptResponse {

    /**
     * Both amounts are plain doubles from "optionAmount" and "totalAmount". This class derives
     * neither from the other.
     */
    @FieldAlias(value = "optionAmount")
    private double mOptionAmount;
    @FieldAlias(value = "totalAmount")
    private double mTotalAmount;
    /**
     * The "response", "name" and "text" values are held as given, with no check or default, and
     * unset fields stay null.
     */
    @FieldAlias(value = "response")
    private String mResponse;
    @FieldAlias(value = "name")
    private String mName;
    @FieldAlias(value = "text")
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
