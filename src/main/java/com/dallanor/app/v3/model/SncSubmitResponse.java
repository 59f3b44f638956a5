package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Answer to submitting an SNC option: the message to show the user.
 */
public class SncSubmitResponse {

    @SerializedName("message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(final String message) {
        this.mMessage = message;
    }
}
