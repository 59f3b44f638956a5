package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldAlias;

/**
 * mUsersList starts empty, so getUsersList is non-null unless setUsersList is given null.
 */
public class UserSearchResponse {

    @FieldAlias("users") private List<User> mUsersList;

    @FieldAlias("mPageNumber") private int mPageNumber;

    @FieldAlias("resultsPerPage") private int mResultsPerPage;

    @FieldAlias("totalResults") private int mTotalResults;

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
