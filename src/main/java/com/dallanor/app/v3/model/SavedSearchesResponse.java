/*
 * Adds to PaginatedResponse the list of SavedSearch entries read from the JSON key savedSearches.
 * The list has no initializer, so it stays null when that key is absent.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SavedSearchesResponse extends PaginatedResponse {
    @SerializedName("savedSearches")
    private List<SavedSearch> mSavedSearchList;

    public List<SavedSearch> getSavedSearchList() {
        return mSavedSearchList;
    }

    public void setSavedSearchList(List<SavedSearch> savedSearchList) {
        mSavedSearchList = savedSearchList;
    }
}
