/*
 * Holds one promotion entry with its optional trade list, mapped to JSON keys for Gson and to
 * column names for Room. Items sort by display order through compareTo. Equality and hashing
 * depend only on the promotion item id, so two objects with the same id but different titles count
 * as equal in sets and maps. PromotionItem$$Parcelable uses the getters and setters to copy every
 * field in and out of a Parcel.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.database.TradeListConverter;

public class PromotionItem implements Comparable<PromotionItem> {

    @ColumnInfo(name = "promoItemId")
    @SerializedName("promoItemId")
    private int mPromoItemId;
    @ColumnInfo(name = "displayOrder")
    @SerializedName("displayOrder")
    private int mDisplayOrder;
    @ColumnInfo(name = "fullBlock")
    @SerializedName("fullBlock")
    private boolean mFullBlock;
    @ColumnInfo(name = "showTrades")
    @SerializedName("showTrades")
    private boolean mShowTrades;
    /**
     * The JSON key and the column are both "image", not the field's own name.
     */
    @ColumnInfo(name = "image")
    @SerializedName("image")
    private String mImageUrl;
    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String mTitle;
    @ColumnInfo(name = "seoLink")
    @SerializedName("seoLink")
    private String mSeoLink;
    /**
     * Unlike its neighbours, this field has no column or JSON name annotation. It is still carried
     * through the parcel.
     */
    private String mPromotionHeader;
    @ColumnInfo(name = "categoryFontIcon")
    @SerializedName("categoryFontIcon")
    private String mCategoryFontIcon;
    @ColumnInfo(name = "categoryIconColor")
    @SerializedName("categoryIconColor")
    private String mCategoryIconColor;
    @ColumnInfo(name = "fontIconColour")
    @SerializedName("fontIconColour")
    private String mFontIconColour;
    @ColumnInfo(name = "fontIcon")
    @SerializedName("fontIcon")
    private String mFontIcon;
    @ColumnInfo(name = "categoryFontIconDefault")
    @SerializedName("categoryFontIconDefault")
    private String mCategoryFontIconDefault;
    /**
     * Stored as a single column through TradeListConverter and read from the JSON key "trade". It
     * has no initializer, so it stays null when nothing sets it.
     */
    @ColumnInfo(name = "promotionItemTrades")
    @TypeConverters(TradeListConverter.class)
    @SerializedName("trade")
    private List<Trade> mTradeList;
    @ColumnInfo(name = "categoryId")
    @SerializedName("categoryId")
    private int mCategoryId;

    public int getPromoItemId() {
        return mPromoItemId;
    }

    public void setPromoItemId(int promoItemId) {
        mPromoItemId = promoItemId;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean isFullBlock() {
        return mFullBlock;
    }

    public void setFullBlock(boolean fullBlock) {
        mFullBlock = fullBlock;
    }

    public boolean isShowTrades() {
        return mShowTrades;
    }

    public void setShowTrades(boolean showTrades) {
        mShowTrades = showTrades;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSeoLink() {
        return mSeoLink;
    }

    public void setSeoLink(String seoLink) {
        mSeoLink = seoLink;
    }

    public String getPromotionHeader() {
        return mPromotionHeader;
    }

    public void setPromotionHeader(String promotionHeader) {
        mPromotionHeader = promotionHeader;
    }

    public String getCategoryFontIcon() {
        return mCategoryFontIcon;
    }

    public void setCategoryFontIcon(String categoryFontIcon) {
        mCategoryFontIcon = categoryFontIcon;
    }

    public String getCategoryIconColor() {
        return mCategoryIconColor;
    }

    public void setCategoryIconColor(String categoryIconColor) {
        mCategoryIconColor = categoryIconColor;
    }

    public String getFontIconColour() {
        return mFontIconColour;
    }

    public void setFontIconColour(String fontIconColour) {
        mFontIconColour = fontIconColour;
    }

    public String getFontIcon() {
        return mFontIcon;
    }

    public void setFontIcon(String fontIcon) {
        mFontIcon = fontIcon;
    }

    public String getCategoryFontIconDefault() {
        return mCategoryFontIconDefault;
    }

    public void setCategoryFontIconDefault(String categoryFontIconDefault) {
        mCategoryFontIconDefault = categoryFontIconDefault;
    }

    public List<Trade> getTradeList() {
        return mTradeList;
    }

    public void setTradeList(List<Trade> tradeList) {
        mTradeList = tradeList;
    }

    /**
     * Sorts ascending by displayOrder. For example, an item with order 3 compared against one with
     * 5 yields 3 - 5 = -2, so it comes first.
     */
    @Override
    public int compareTo(@NonNull PromotionItem o) {
        return this.mDisplayOrder - o.mDisplayOrder;
    }

    /**
     * Only promoItemId decides equality; any other field that differs is ignored.
     */
    @Override
    public boolean equals(Object o) {
        return o != null
                && o instanceof PromotionItem
                && this.getPromoItemId() == ((PromotionItem) o).getPromoItemId();
    }

    /**
     * Returns the id itself, which matches equals, so equal items share a hash code.
     */
    @Override
    public int hashCode() {
        return mPromoItemId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }
}
