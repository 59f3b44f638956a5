/*
 * Holds one search suggestion that Gson fills from JSON keys such as suggestion, categoryId,
 * categoryName and tradeCount. getCategory builds a Category lazily from the id and name and
 * caches it in mCategory.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SearchSuggestion {

    @SerializedName("categoryId")
    private int mCategoryId;

    @SerializedName("categoryName")
    private String mCategoryName;

    @SerializedName("suggestion")
    private String mSuggestion;

    private boolean mSellerSearchSuggestion;

    private Category mCategory;

    @SerializedName("tradeCount")
    private int mTradeCount;

    public SearchSuggestion() {
    }

    /**
     * Only the text is set, so the id stays 0 and getCategory returns null until a category or an
     * id and a name are supplied.
     */
    public SearchSuggestion(String searchSuggestion) {
        this.mSuggestion = searchSuggestion;
    }

    /**
     * Returns category information (if available) matching this search suggestion
     *
     * @return - {@link Category} object or {@code null}
     */
    public Category getCategory() {
        // With id 12 and name "Toys", the first call creates and caches Category("Toys", 12). An
        // id of 0 or less, or a null name, leaves it null unless setCategory was called.
        if (mCategory == null && mCategoryId > 0 && mCategoryName != null)
            mCategory = new Category(mCategoryName, mCategoryId);
        return mCategory;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getSuggestion() {
        return mSuggestion;
    }

    public int getTradeCount() {
        return mTradeCount;
    }

    public boolean isSellerSearchSuggestion() {
        return mSellerSearchSuggestion;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    /**
     * A Category already cached is not rebuilt when the id changes.
     */
    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setSellerSearchSuggestion(boolean sellerSearchSuggestion) {
        mSellerSearchSuggestion = sellerSearchSuggestion;
    }

    public void setSuggestion(String suggestion) {
        mSuggestion = suggestion;
    }

    public void setTradeCount(int tradeCount) {
        mTradeCount = tradeCount;
    }
}
