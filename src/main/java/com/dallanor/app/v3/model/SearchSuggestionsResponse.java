/*
 * Gson target for the "suggestions" array. The list starts empty, so when the key is absent the
 * getter returns an empty list rather than null.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SearchSuggestionsResponse {

    @SerializedName("suggestions")
    private List<SearchSuggestion> mSearchSuggestionList = new ArrayList<SearchSuggestion>();

    public SearchSuggestionsResponse() {
    }

    public List<SearchSuggestion> getSearchSuggestionList() {
        return mSearchSuggestionList;
    }

    /**
     * The given list is stored as-is and may be null.
     */
    public void setSearchSuggestionList(List<SearchSuggestion> searchSuggestionList) {
        mSearchSuggestionList = searchSuggestionList;
    }
}
