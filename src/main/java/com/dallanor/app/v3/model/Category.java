/*
 * Describes one category as read from JSON by Gson, stored in a Room table keyed by category id,
 * and given selection and expansion state. Only the id, full name, leaf flag, name, trade count
 * and parent id have columns. Room ignores the banner data, days-left text, attribute flags, the
 * two colour ids and the two UI flags, so these live only in memory or in the parcel wrapper. The
 * UI flags are plain fields without the m prefix and start false.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
@Entity

public class Category
{

  /**
   * Gson accepts either "categoryId" or "id" for this value, and it also serves as the Room
   * primary key, so each stored row needs a distinct id.
   */
  @SerializedName(value = "categoryId", alternate = "id")
  @PrimaryKey
  @ColumnInfo(name = "categoryId")
  private int mCategoryId;

  @ColumnInfo(name = "categoryFullName")
  @SerializedName(value = "fullname")
  private String mFullName;

  @SerializedName(value = "isLeaf")
  @ColumnInfo(name = "isLeaf")
  private boolean mIsLeaf;

  @ColumnInfo(name = "categoryName")
  @SerializedName(value = "name")
  private String mName;

  /**
   * Gson also accepts "tradeCount" here, so a response using either key fills the same count.
   */
  @SerializedName(value = "totalTradeCount", alternate = "tradeCount")
  @ColumnInfo(name = "totalTradeCount")
  private int mTotalTradeCount;

  @SerializedName(value = "daysLeftText")
  @Ignore
  private String mDaysLeft;

  @ColumnInfo(name = "parentId")
  @SerializedName(value = "parentId")
  private int mParentId;

  /**
   * The JSON key is "bannerData" and the setter is setBannerData, but the getter is getBannerUrl.
   */
  @SerializedName(value = "bannerData")
  @Ignore
  private String mBannerUrl;

  @SerializedName(value = "hasAttributes")
  @Ignore
  private boolean mHasAttributes;

  @SerializedName(value = "hasMandatoryAttributes")
  @Ignore
  private boolean mHasMandatoryAttributes;

  /**
   * Has no SerializedName key and is not stored in Room; only the parcel wrapper carries it.
   */
  @Ignore
  private int mSelectedColorId;

  @Ignore
  private int mColorId;

  /**
   * Selection and expansion are view state: Room ignores them, they have no JSON keys, and of the
   * two only selection is carried by the parcel wrapper.
   */
  @Ignore
  private boolean isSelected = false;
  @Ignore
  private boolean isExpanded = false;

  public Category() {
  }

  public Category(final String name, final int categoryId) {
    // A null name becomes an empty string here, while the three-argument constructor below keeps
    // the name as passed.
    mName = name == null ? "" : name;
    mCategoryId = categoryId;
  }

  public Category(final String name, final int categoryId, final int tradeCount) {
    mName = name;
    mCategoryId = categoryId;
    mTotalTradeCount = tradeCount;
  }

  public String getBannerUrl() {
    return mBannerUrl;
  }

  public int getCategoryId() {
    return mCategoryId;
  }

  public int getColorId() {
    return mColorId;
  }

  public String getDaysLeft() {
    return mDaysLeft;
  }

  public String getFullName() {
    return mFullName;
  }

  public boolean getHasAttributes() {
    return mHasAttributes;
  }

  public boolean getHasMandatoryAttributes() {
    return mHasMandatoryAttributes;
  }

  public boolean getIsLeaf() {
    return mIsLeaf;
  }

  public String getName() {
    return mName;
  }

  public int getParentId() {
    return mParentId;
  }

  public int getSelectedColorId() {
    return mSelectedColorId;
  }

  public int getTotalTradeCount() {
    return mTotalTradeCount;
  }

  public boolean hasBanner() {
    // TextUtils.isEmpty treats null and a zero-length string alike, so both a missing and a
    // zero-length banner value give false.
    return !TextUtils.isEmpty(mBannerUrl);
  }

  public boolean isExpanded() {
    return isExpanded;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setBannerData(final String bannerData) {
    mBannerUrl = bannerData;
  }

  public void setCategoryId(final int categoryId) {
    mCategoryId = categoryId;
  }

  public void setColorId(final int colorId) {
    mColorId = colorId;
  }

  public void setDaysLeft(final String daysLeft) {
    mDaysLeft = daysLeft;
  }

  public void setExpanded(final boolean isExpanded) {
    this.isExpanded = isExpanded;
  }

  public void setFullName(final String fullName) {
    mFullName = fullName;
  }

  public void setHasAttributes(final boolean hasAttributes) {
    mHasAttributes = hasAttributes;
  }

  public void setHasMandatoryAttributes(final boolean hasMandatoryAttributes) {
    mHasMandatoryAttributes = hasMandatoryAttributes;
  }

  public void setIsLeaf(final boolean isLeaf) {
    mIsLeaf = isLeaf;
  }

  public void setName(final String name) {
    mName = name;
  }

  public void setParentId(final int parentId) {
    mParentId = parentId;
  }

  public void setSelected(final boolean isSelected) {
    this.isSelected = isSelected;
  }

  public void setSelectedColorId(final int selectedColorId) {
    mSelectedColorId = selectedColorId;
  }

  public void setTotalTradeCount(final int totalTradeCount) {
    mTotalTradeCount = totalTradeCount;
  }

  @Override
  public String toString() {
    // Prints every field on its own labelled line, read through the getters, so a null name or
    // banner prints as "null".
    return "Name: " + this.getName() +
        "\n Full name: " + this.getFullName() +
        "\n Total Trade Count: " + this.getTotalTradeCount() +
        "\n Is leaf: " + this.getIsLeaf() +
        "\n Category i.d: " + this.getCategoryId() +
        "\n Parent i.d: " + this.getParentId() +
        "\n Banner Url: " + this.getBannerUrl() +
        "\n Days left: " + this.getDaysLeft() +
        "\n Has attributes: " + this.getHasAttributes() +
        "\n Has mandatory attributes: " + this.getHasMandatoryAttributes() +
        "\n Color i.d: " + this.getColorId() +
        "\n Selected color i.d: " + this.getSelectedColorId() +
        "\n Is selected: " + this.isSelected() +
        "\n Is expanded: " + this.isExpanded();
  }
}
