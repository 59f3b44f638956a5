package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * The tracking address to open instead of a referral link.
 */
public class ReferralUrlResponse {

    @SerializedName("url")
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
