/*
 * Maps a store from JSON as several string fields plus a nested User. Every accessor stores or
 * returns its value unchanged except getStoreType, which turns the raw "type" string into a
 * StoreType through StoreType.getValue.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.StoreType;

import com.google.gson.annotations.SerializedName;
public class Store {

    @SerializedName("aboutDescription")
    private String mAboutDescription;

    @SerializedName("aboutPolicy")
    private String mAboutPolicy;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("badge")
    private String mBadge;

    @SerializedName("bannerMainHTML")
    private String mBannerMainHTML;

    /**
     * Times stay the raw strings from JSON; nothing in this class parses or checks them.
     */
    @SerializedName("createdTime")
    private String mCreatedTime;

    @SerializedName("logo")
    private String mLogo;

    @SerializedName("modifiedTime")
    private String mModifiedTime;

    /**
     * Kept as a plain string, so any value the server sends is held unchanged, and the mapping to
     * StoreType is left to getStoreType.
     */
    @SerializedName("type")
    private String mType;

    @SerializedName("user")
    private User mUser;

    public String getAboutDescription() {
        return mAboutDescription;
    }

    public String getAboutPolicy() {
        return mAboutPolicy;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBadge() {
        return mBadge;
    }

    public String getBannerMainHTML() {
        return mBannerMainHTML;
    }

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getModifiedTime() {
        return mModifiedTime;
    }

    /**
     * Calls getType instead of reading the field and caches nothing, so a later setType changes
     * the next result; what comes back for null or an unknown string depends on
     * StoreType.getValue.
     */
    public StoreType getStoreType() {
        return StoreType.getValue(getType());
    }

    public String getType() {
        return mType;
    }

    public User getUser() {
        return mUser;
    }

    public void setAboutDescription(String aboutDescription) {
        this.mAboutDescription = aboutDescription;
    }

    public void setAboutPolicy(String aboutPolicy) {
        this.mAboutPolicy = aboutPolicy;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setBadge(String badge) {
        this.mBadge = badge;
    }

    public void setBannerMainHTML(String HTML) {
        this.mBannerMainHTML = HTML;
    }

    public void setCreatedTime(String createdTime) {
        this.mCreatedTime = createdTime;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public void setModifiedTime(String modifiedTime) {
        this.mModifiedTime = modifiedTime;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUser(User user) {
        this.mUser = user;
    }
}
