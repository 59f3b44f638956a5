/*
 * Holds a banner group with its items, category id and type, mapped from JSON by Gson and to
 * database columns by Room. The whole item list is stored in a single column through
 * BannerItemListConverter.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import java.util.List;

import com.dallanor.app.v3.database.BannerItemListConverter;
import com.google.gson.annotations.SerializedName;
/**
 * POJO model for slide banner that contains banner items
 */
public class SlideBanner {
    @ColumnInfo(name = "bannerItems")
    @TypeConverters(BannerItemListConverter.class)
    @SerializedName(value = "item")
    private List<BannerItem> mBannerItems;

    @ColumnInfo(name = "categoryId")
    @SerializedName(value = "categoryId")
    private int mCategoryId;

    @ColumnInfo(name = "type")
    @SerializedName(value = "type")
    private String mType;

    public List<BannerItem> getBannerItems() {
        return mBannerItems;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getType() {
        return mType;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        mBannerItems = bannerItems;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public void setType(String type) {
        mType = type;
    }
}
