/*
 * Holds one postcode lookup entry parsed from JSON, with a city, a suburb and a numeric postcode,
 * plus a selection flag that changes only through setSelected.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class PostalCode {
    @SerializedName("city")
    private String mCity;

    @SerializedName("suburb")
    private String mSuburb;

    @SerializedName("postcode")
    private int mPostcode;

    private boolean mIsSelected;

    public String getCity() {
        return mCity;
    }

    public String getSuburb() {
        return mSuburb;
    }

    public int getPostcode() {
        return mPostcode;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setSuburb(String suburb) {
        mSuburb = suburb;
    }

    public void setPostcode(int postcode) {
        mPostcode = postcode;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }
}
