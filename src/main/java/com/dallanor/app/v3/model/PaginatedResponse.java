/*
 * Holds paging figures read from JSON and derives from them the page count and whether any page
 * remains after the current one.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class PaginatedResponse {
    @SerializedName("totalResults")
    private int mTotalResults;
    @SerializedName("pageNumber")
    private int mPageNumber;
    @SerializedName("resultsPerPage")
    private int mResultsPerPage;
    /**
     * Starts at 1 and changes only when results exceed one page; Gson runs the no-arg constructor,
     * so this initial value survives parsing.
     */
    private int mTotalPages = 1;

    public PaginatedResponse() {
    }

    /**
     * Example: 25 results at 10 per page gives integer 25 / 10 = 2, plus 1 for the remainder of 5,
     * so 3 pages; page 2 then has more, page 3 does not.
     */
    private int getTotalPages() {
        if (mTotalResults > mResultsPerPage) {
            mTotalPages = Math.round(mTotalResults / mResultsPerPage);
            mTotalPages += (mTotalResults % mResultsPerPage != 0) ? 1 : 0;
        }
        return mTotalPages;
    }

    public boolean areMoreResultsAvailable() {
        return getTotalPages() > mPageNumber;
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

    public boolean hasResults() {
        return getTotalResults() > 0;
    }

    public void setPageNumber(int pPageNumber) {
        mPageNumber = pPageNumber;
    }

    public void setResultsPerPage(int pResultsPerPage) {
        mResultsPerPage = pResultsPerPage;
    }

    public void setTotalResults(int pTotalResults) {
        mTotalResults = pTotalResults;
    }
}
