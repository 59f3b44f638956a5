package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Buyer and seller notification settings. There are no setters.
 */
public class NotificationSettingsResponse {

  @FieldAlias("buyer")
  private BuyerNotifications mBuyer;

  @FieldAlias("seller")
  private SellerNotifications mSeller;

  public BuyerNotifications getBuyer() {
    return mBuyer;
  }

  public SellerNotifications getSeller() {
    return mSeller;
  }
}
