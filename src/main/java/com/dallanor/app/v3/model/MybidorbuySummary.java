/*
 * Holds the buyer and seller summaries as one object. Each field is bound to the same name for
 * Gson through SerializedName and for Room through ColumnInfo, so the Java field names can change
 * without affecting either mapping.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;
public class MybidorbuySummary {

  @SerializedName("buyerSummary")
  @ColumnInfo(name = "buyerSummary")
  private BuyerSummary mBuyerSummary;

  @SerializedName("sellerSummary")
  @ColumnInfo(name = "sellerSummary")
  private SellerSummary mSellerSummary;

  /**
   * Null until set or filled from data that has this key.
   */
  public BuyerSummary getBuyerSummary() {
    return mBuyerSummary;
  }

  public SellerSummary getSellerSummary() {
    return mSellerSummary;
  }

  public void setBuyerSummary(BuyerSummary buyerSummary) {
    mBuyerSummary = buyerSummary;
  }

  public void setSellerSummary(SellerSummary sellerSummary) {
    mSellerSummary = sellerSummary;
  }
}
