package com.dallanor.app.v3.model;

/**
 * A seller account report line ready for display: the formatted date, the description and the
 * formatted amount.
 */
public class FeeDisplay {

    private String mCreatedTime;

    private String mDisplayName;

    private String mAmount;

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setCreatedTime(String createdTime) {
        mCreatedTime = createdTime;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }
}
