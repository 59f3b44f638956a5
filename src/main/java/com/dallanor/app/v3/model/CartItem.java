/*
 * Groups a seller with that seller's cart trades and active-order trades. The object is stored in
 * the Room table "Cart" and filled from JSON by Gson. The seller's fields are embedded in the same
 * row, both trade lists go through TradeListConverter, and the DisplayTrade lists are not stored
 * in Room. Identity rests on the seller: equals and hashCode compare only the user id, while the
 * primary key mixes alias and user id.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.database.TradeListConverter;

@Entity(tableName = "Cart")
public class CartItem {

  /**
   * This field has a column but no JSON key. It starts true, and includeActiveOrders also needs a
   * non-empty active-order list before it reports true.
   */
  @ColumnInfo(name = "includeActiveOrders")
  private boolean mIncludeActiveOrders = true;

  @ColumnInfo(name = "activeOrderTrades")
  @SerializedName(value = "activeOrderTrades")
  @TypeConverters(TradeListConverter.class)
  private List<Trade> mActiveOrderTrades;

  @Ignore
  private List<DisplayTrade> mDisplayActiveOrderTrades;

  @Ignore
  private List<DisplayTrade> mDisplayTrades;

  @PrimaryKey
  private int mId;

  @SerializedName(value = "sellerSummary")
  @Embedded
  private User mSeller;

  @SerializedName(value = "cartItems")
  @ColumnInfo(name = "trades")
  @TypeConverters(TradeListConverter.class)
  private List<Trade> mTrades;

  public CartItem() {
  }

  public CartItem(final User seller, final List<Trade> trades) {
    mSeller = seller;
    mTrades = trades;
    // The key is Objects.hash over alias and user id; with no seller it is Objects.hash("", 0),
    // which is 31 * (31 + 0) + 0 = 961.
    mId = seller == null ? Objects.hash("", 0) : Objects.hash(seller.getAlias(), seller.getUserId());
  }

  @Override
  public boolean equals(final Object object) {
    return object instanceof CartItem
        && ((CartItem) object).getSeller().getUserId() == getSeller().getUserId();
  }

  public List<Trade> getActiveOrderTrades() {
    return mActiveOrderTrades;
  }

  public List<DisplayTrade> getDisplayActiveOrderTrades() {
    return mDisplayActiveOrderTrades;
  }

  public List<DisplayTrade> getDisplayTrades() {
    return mDisplayTrades;
  }

  public int getId() {
    return mId;
  }

  public User getSeller() {
    return mSeller;
  }

  public List<Trade> getTrades() {
    return mTrades;
  }

  /**
   * Hashes only the seller's user id, matching equals; with no seller, this hashes user id 0.
   */
  @Override
  public int hashCode() {
    int userId = 0;

    if (getSeller() != null) {
      userId = getSeller().getUserId();
    }

    // Objects.hash on one int gives 31 + userId, so a seller with user id 5 hashes to 36.
    return Objects.hash(userId);
  }

  public boolean includeActiveOrders() {
    return mIncludeActiveOrders && ListUtils.isNotEmpty(mActiveOrderTrades);
  }

  public void setActiveOrderTrades(final List<Trade> activeOrderTrades) {
    mActiveOrderTrades = activeOrderTrades;
  }

  public void setDisplayActiveOrderTrades(final List<DisplayTrade> displayActiveOrderTrades) {
    mDisplayActiveOrderTrades = displayActiveOrderTrades;
  }

  public void setDisplayTrades(final List<DisplayTrade> displayTrades) {
    mDisplayTrades = displayTrades;
  }

  public void setId(final int id) {
    mId = id;
  }

  public void setIncludeActiveOrders(final boolean includeActiveOrders) {
    mIncludeActiveOrders = includeActiveOrders;
  }

  public void setSeller(final User seller) {
    mSeller = seller;
  }

  public void setTrades(final List<Trade> trades) {
    mTrades = trades;
  }
}
