/*
 * Result of a PIN resend request: whether it succeeded and the number the code went to.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class MobicredPinResendResponse
{
    @SerializedName("mobileNumberOTPSentTo")
    private String mNumberOtpSentTo;

    @SerializedName("resendOTPSuccess")
    private boolean mResendOTPSuccess;

    public String getNumberOtpSentTo()
    {
        return mNumberOtpSentTo;
    }

    /**
     * Reads the resendOTPSuccess key, and is false when that key is absent.
     */
    public boolean isSuccess()
    {
        return mResendOTPSuccess;
    }

    public void setMobileNumberOTPSentTo(String numberOtpSentTo)
    {
        mNumberOtpSentTo = numberOtpSentTo;
    }

    public void setResendOTPSuccess(boolean resendOTPSuccess)
    {
        mResendOTPSuccess = resendOTPSuccess;
    }
}
