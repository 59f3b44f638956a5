/*
 * Holds the mobile number and SMS send time from a one-time-pin resend reply.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class OneTimePinResendResponse {

  @SerializedName("mobile")
  private String mMobile;

  /**
   * The key "SMSSendTime" starts with capitals and must match the JSON exactly for Gson to fill
   * this field.
   */
  @SerializedName("SMSSendTime")
  private String mSmsSendTime;

  public String getMobile() {
    return mMobile;
  }

  public String getSmsSendTime() {
    return mSmsSendTime;
  }

  public void setMobile(String mobile) {
    mMobile = mobile;
  }

  public void setSmsSendTime(String smsSendTime) {
    mSmsSendTime = smsSendTime;
  }
}
