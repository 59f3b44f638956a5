/*
 * Gson target for a page of watch list entries, read as Trade objects, with paging fields from
 * PaginatedResponse.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class WatchListResponse extends PaginatedResponse {

    @SerializedName("watchListItems") private List<Trade> mWatchListItems;

    /**
     * Starts with an empty list, so a body without "watchListItems" leaves the list empty.
     */
    public WatchListResponse() {
        mWatchListItems = new ArrayList<>();
    }

    public List<Trade> getWatchListItems() {
        return mWatchListItems;
    }

    public void setWatchListItems(List<Trade> watchListItems) {
        mWatchListItems = watchListItems;
    }

}
