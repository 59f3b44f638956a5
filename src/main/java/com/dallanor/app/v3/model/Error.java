package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One error of an error body: a message for the user, the error code (an ErrorCode short name)
 * and the request field it is about, read from the "param" key (the same keys as ErrorKt).
 */
public class Error {

    @SerializedName("message")
    private String mMessage;

    @SerializedName("code")
    private String mCode;

    @SerializedName("param")
    private String mErrorBody;

    public String getMessage() {
        return mMessage;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * The name of the request field the error is about, or null when it concerns the whole request.
     */
    public String getErrorBody() {
        return mErrorBody;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setErrorBody(String errorBody) {
        mErrorBody = errorBody;
    }
}
