/*
 * Carries the account settings that Gson parses from the server: the level code and its display
 * name, whether x-rated content is allowed, and the mail lists.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SettingsResponse {

    @SerializedName("levelDisplayName") private String mLevelDisplayName;
    @SerializedName("level") private String mLevel;

    @SerializedName("xratedAllowed") private boolean mXRatedAllowed;

    /**
     * Starts null and stays null if the response has no "maillists" key, so callers of
     * getMailLists must handle null as well as an empty list.
     */
    @SerializedName("maillists") private List<MailList> mMailLists = null;

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public String getLevelDisplayName() {
        return mLevelDisplayName;
    }

    public void setLevelDisplayName(String mLevelDisplayName) {
        this.mLevelDisplayName = mLevelDisplayName;
    }

    public List<MailList> getMailLists() {
        return mMailLists;
    }

    public void setMaillists(List<MailList> mMailLists) {
        this.mMailLists = mMailLists;
    }

    public boolean isXRatedAllowed() {
        return mXRatedAllowed;
    }

    public void setXratedAllowed(boolean mXRatedAllowed) {
        this.mXRatedAllowed = mXRatedAllowed;
    }

    /**
     * Reports the mail-list size as 0 when the list is null, so printing a response without mail
     * lists does not throw.
     */
    public String toString() {
        return "Mail lists size " + (mMailLists == null ? 0 : mMailLists.size()) + "\n" +
                     "Level " + mLevel + "\n" +
                     "Level Display Name " + mLevelDisplayName + "\n" +
                     "X Rated Allowed " + mXRatedAllowed;
    }
}
