package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Mobile number and SMS send time as received. The time is kept as a string.
 */
public class OneTimePinResendResponse {

  @FieldAlias("mobile")
  private String mMobile;

  @FieldAlias("SMSSendTime")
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
