package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One e-mail notification level: a display name and the short name that identifies it (compared
 * case-insensitively with NotifyLevels' current level).
 */
public class NotifyLevel {

    @SerializedName("name")
    private String mName;

    @SerializedName("shortname")
    private String mShortname;

    public String getName() {
        return mName;
    }

    public String getShortname() {
        return mShortname;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortname(String shortname) {
        mShortname = shortname;
    }
}
