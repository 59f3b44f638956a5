package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The child categories a seller can list under, for one parent category. The list starts empty.
 */
public class SellAnItemCategoryResponse {

    @SerializedName("categories")
    private List<Category> mCategories = new ArrayList<>();

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }
}
