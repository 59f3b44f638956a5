/*
 * Carries the result of a one-time-password check as decoded by Gson, including the upper-case
 * keys OTPRequired and SMSSendTime, along with a mobile number and a user.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class OtpRequiredResponse {

    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("OTPRequired")
    private boolean mOtpRequired;
    @SerializedName("SMSSendTime")
    private String mSmsSendTime;
    @SerializedName("user")
    private User mUser;

    /**
     * Private, so only toString reads mobile; outside code can set it but cannot get it.
     */
    private String getMobile() {
        return mMobile;
    }

    public boolean getOtpRequired() {
        return mOtpRequired;
    }

    public String getSmsSendTime() {
        return mSmsSendTime;
    }

    public User getUser() {
        return mUser;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.mOtpRequired = otpRequired;
    }

    public void setSmsSendTime(String smsSendTime) {
        this.mSmsSendTime = smsSendTime;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Builds multi-line text with a space, newline, space separator between entries. A null user
     * or mobile appears as the word null through string concatenation.
     */
    @Override
    public String toString() {
        return "OTP Required: " + getOtpRequired() + " \n "
                + "Mobile: " + getMobile() + " \n "
                + "Sms Send Time: " + getSmsSendTime() + " \n "
                + "User: " + getUser();
    }
}
