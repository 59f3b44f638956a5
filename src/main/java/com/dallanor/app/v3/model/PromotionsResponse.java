/*
 * Wrapper for a JSON response whose only field, under the key "blockPromotions", holds the
 * PromotionItems group.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class PromotionsResponse {

    @SerializedName("blockPromotions")
    private PromotionItems mPromotionItems;

    public PromotionItems getPromotionItems() {
        return mPromotionItems;
    }

    public void setPromotionItems(PromotionItems promotionItems) {
        mPromotionItems = promotionItems;
    }

}
