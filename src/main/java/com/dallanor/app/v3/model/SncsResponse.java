package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

/**
 * One page of results. The list is null until set, not empty.
 */
public class SncsResponse extends PaginatedResponse {

    @FieldAlias("results")
    private List<SNC> mSncsList;

    public List<SNC> getSncsList() {
        return mSncsList;
    }

    public void setSncsList(List<SNC> sncsList) {
        this.mSncsList = sncsList;
    }
}
