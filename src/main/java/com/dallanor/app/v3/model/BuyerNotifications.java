/*
 * Carries two buyer notification flags read from the JSON keys "auctionReminder" and "offer";
 * there are no setters, so only deserialization or reflection sets them.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class BuyerNotifications
{

  @SerializedName(value = "auctionReminder")
  private boolean mAuctionReminderActive;

  @SerializedName(value = "offer")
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
