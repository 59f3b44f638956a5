package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Read-only flags for which buyer notifications are switched on.
 */
public class BuyerNotifications
{

  @FieldAlias(value = "auctionReminder")
  private boolean mAuctionReminderActive;

  @FieldAlias(value = "offer")
  private boolean mOfferActive;

  public boolean isAuctionReminderActive()
  {
    return mAuctionReminderActive;
  }

  public boolean isOfferActive()
  {
    return mOfferActive;
  }
}
