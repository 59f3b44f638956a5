package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

public class StoresResponse extends PaginatedResponse {

    /**
     * Starts null, not empty, so getStoresList returns null until a list is set.
     */
    @FieldAlias("stores")
    private List<Store> mStoresList = null;

    public List<Store> getStoresList() {
        return mStoresList;
    }

    public void setStoresList(List<Store> storeList) {
        this.mStoresList = storeList;
    }
}
