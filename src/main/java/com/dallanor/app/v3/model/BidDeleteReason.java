package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * A bid delete reason as a display label and a name, filled from the "displayName" and "name"
 * keys.
 */
public class BidDeleteReason {

    @FieldAlias("displayName")
    private String mDisplayName;

    @FieldAlias("name")
    private String mName;


    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setName(String name) {
        mName = name;
    }

}
