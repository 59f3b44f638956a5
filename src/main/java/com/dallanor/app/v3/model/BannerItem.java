/*
 * Holds one promotion banner that Gson reads from JSON and that Room maps to columns. It has plain
 * getters and setters and no logic of its own. The state is a display order, full-block and
 * show-trades flags, an image link, a promo item id, an SEO link and a list of trades, and nothing
 * here orders or validates them.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.database.TradeListConverter;

/**
 * Banner entry for a promotion. Each field carries a Room column name and a SerializedName key, so a
 * rename must keep both strings in step.
 */
public class BannerItem
{

  @ColumnInfo(name = "displayOrder")
  @SerializedName(value = "displayOrder")
  private int mDisplayOrder;

  @ColumnInfo(name = "fullBlock")
  @SerializedName(value = "fullBlock")
  private boolean mFullBlock;

  /**
   * The JSON key and column name are both "image", while the field and its accessors use the
   * ImageUrl name.
   */
  @ColumnInfo(name = "image")
  @SerializedName(value = "image")
  private String mImageUrl;

  @ColumnInfo(name = "promoItemId")
  @SerializedName(value = "promoItemId")
  private int mPromoItemId;

  @ColumnInfo(name = "seoLink")
  @SerializedName(value = "seoLink")
  private String mSeoLink;

  @ColumnInfo(name = "showTrades")
  @SerializedName(value = "showTrades")
  private boolean mShowTrades;

  /**
   * This is the only field whose column name differs from its JSON key: Gson reads "trade" but
   * Room stores "bannerItemTrades", and the list passes through TradeListConverter to fit in one
   * column.
   */
  @ColumnInfo(name = "bannerItemTrades")
  @SerializedName(value = "trade")
  @TypeConverters(TradeListConverter.class)
  private List<Trade> mTrade;

  public int getDisplayOrder()
  {
    return mDisplayOrder;
  }

  public String getImageUrl()
  {
    return mImageUrl;
  }

  public int getPromoItemId()
  {
    return mPromoItemId;
  }

  public String getSeoLink()
  {
    return mSeoLink;
  }

  public List<Trade> getTrade()
  {
    return mTrade;
  }

  public boolean isFullBlock()
  {
    return mFullBlock;
  }

  public boolean isShowTrades()
  {
    return mShowTrades;
  }

  public void setDisplayOrder(int displayOrder)
  {
    mDisplayOrder = displayOrder;
  }

  public void setFullBlock(boolean fullBlock)
  {
    mFullBlock = fullBlock;
  }

  public void setImageUrl(String imageUrl)
  {
    mImageUrl = imageUrl;
  }

  public void setPromoItemId(int promoItemId)
  {
    mPromoItemId = promoItemId;
  }

  public void setSeoLink(String seoLink)
  {
    mSeoLink = seoLink;
  }

  public void setShowTrades(boolean showTrades)
  {
    mShowTrades = showTrades;
  }

  public void setTrade(List<Trade> trade)
  {
    mTrade = trade;
  }
}
