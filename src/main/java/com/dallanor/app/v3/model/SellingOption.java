package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One choice offered by the sell-an-item options (warranty, guarantee type, guarantee duration,
 * relist option). The id doubles as the radio button's view id; the name is the short name matched
 * against the listing's current value. The selected flag is only kept on this side.
 */
public class SellingOption {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("selected")
    private boolean mSelected;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
