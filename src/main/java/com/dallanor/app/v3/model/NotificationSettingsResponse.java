/*
 * Holds buyer and seller notification settings from the JSON "buyer" and "seller" objects; with no
 * setters, only Gson fills them, and either getter returns null if its key is missing.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class NotificationSettingsResponse {

  @SerializedName("buyer")
  private BuyerNotifications mBuyer;

  @SerializedName("seller")
  private SellerNotifications mSeller;

  public BuyerNotifications getBuyer() {
    return mBuyer;
  }

  public SellerNotifications getSeller() {
    return mSeller;
  }
}
