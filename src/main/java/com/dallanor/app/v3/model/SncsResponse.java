/*
 * Adds the "results" list of SNC entries to whatever PaginatedResponse holds; the list is null
 * until it is set or filled by Gson.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SncsResponse extends PaginatedResponse {

    @SerializedName("results")
    private List<SNC> mSncsList;

    public List<SNC> getSncsList() {
        return mSncsList;
    }

    public void setSncsList(List<SNC> sncsList) {
        this.mSncsList = sncsList;
    }
}
