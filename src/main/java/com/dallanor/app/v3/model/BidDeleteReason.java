/*
 * Holds a bid delete reason as a display name and a name, which Gson fills from the JSON keys
 * "displayName" and "name".
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class BidDeleteReason {

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("name")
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
