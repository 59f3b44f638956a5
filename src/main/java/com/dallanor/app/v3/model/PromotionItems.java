/*
 * Groups promotion items read from the JSON key "item" with a type string and a category id. The
 * list is stored as one Room column named "PromotionItems" through PromotionItemListConverter,
 * while the type and category id carry only JSON names here.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.database.PromotionItemListConverter;

public class PromotionItems {

    @SerializedName("type")
    private String mPromotionsType;
    @ColumnInfo(name = "PromotionItems")
    @SerializedName("item")
    @TypeConverters(PromotionItemListConverter.class)
    private List<PromotionItem> mItemList;
    @SerializedName("categoryId")
    private int mCategoryId;

    public String getPromotionsType() {
        return mPromotionsType;
    }

    public void setPromotionsType(String promotionsType) {
        mPromotionsType = promotionsType;
    }

    public List<PromotionItem> getItemList() {
        return mItemList;
    }

    public void setItemList(List<PromotionItem> itemList) {
        mItemList = itemList;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

}
