/*
 * Adds the "stores" list of Store objects to whatever PaginatedResponse holds; the list is null
 * until it is set or filled by Gson.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class StoresResponse extends PaginatedResponse {

    @SerializedName("stores")
    private List<Store> mStoresList = null;

    public List<Store> getStoresList() {
        return mStoresList;
    }

    public void setStoresList(List<Store> storeList) {
        this.mStoresList = storeList;
    }
}
