/*
 * Gson target for one page of user search results. It holds the users on that page and the paging
 * numbers that place the page within the whole result set.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class UserSearchResponse {

    @SerializedName("users") private List<User> mUsersList;

    /**
     * Accepts either "pageNumber" or "mPageNumber" from JSON into the same field.
     */
    @SerializedName(value = "pageNumber", alternate = {"mPageNumber"}) private int mPageNumber;

    @SerializedName("resultsPerPage") private int mResultsPerPage;

    @SerializedName("totalResults") private int mTotalResults;

    /**
     * Starts with an empty list, so a body without "users" yields an empty list rather than null,
     * because Gson uses this constructor.
     */
    public UserSearchResponse() {
        mUsersList = new ArrayList<>();
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getResultsPerPage() {
        return mResultsPerPage;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    public List<User> getUsersList() {
        return mUsersList;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public void setResultsPerPage(int resultsPerPage) {
        mResultsPerPage = resultsPerPage;
    }

    public void setTotalResults(int totalResults) {
        mTotalResults = totalResults;
    }

    public void setUsersList(List<User> usersList) {
        this.mUsersList = usersList;
    }

}
