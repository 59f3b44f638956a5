/*
 * One selectable choice within a prompt: an amount, a position and text taken from JSON, plus a
 * selected flag. The flag has no @SerializedName, is set through setSelected and is kept across
 * PromptOption$$Parcelable.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Domain model for PromptOption.
 *
 */
public class PromptOption {
    @SerializedName(value = "amount")
    private double mAmount;
    @SerializedName(value = "position")
    private int mPosition;
    @SerializedName(value = "text")
    private String mText;

    /**
     * Defaults to false until setSelected or a parcel read changes it.
     */
    private boolean mIsSelected;

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
