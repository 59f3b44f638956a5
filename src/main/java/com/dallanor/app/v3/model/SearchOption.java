/*
 * Holds one selectable option of a search filter as parsed by Gson: a selected flag, display name,
 * count, short name and value. It also has a mDisplayCount flag with no JSON key. toString prints
 * the parsed fields one per line.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
public class SearchOption {
    @SerializedName("selected")
	private boolean mSelected;
    @SerializedName("displayName")
	private String mDisplayName;
    @SerializedName("count")
	private int mCount;
    @SerializedName("shortName")
    private String mShortName;
    @SerializedName("value")
    private String mValue;
    /**
     * Not bound to any JSON key and not parcelled; only the constructor and setDisplayCount set
     * it.
     */
    private boolean mDisplayCount;

    /**
     * Gson can use this no-arg constructor, so an option whose JSON lacks displayName keeps "None
     * Selected", and selected stays false when that key is absent.
     */
    public SearchOption() {
        mSelected = false;
        mDisplayName = "None Selected";
        mDisplayCount = true;
    }

	public boolean displayCount() {
		return mDisplayCount;
	}

    public int getCount()
    {
        return mCount;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public boolean getSelected()
    {
        return mSelected;
    }

    public String getShortName() {
        return mShortName;
    }

    public String getValue() {
        return mValue;
    }

	public void setCount(int count)
    {
        mCount = count;
    }

	public void setDisplayCount(boolean displayCount) {
		mDisplayCount = displayCount;
	}

	public void setDisplayName(String displayName)
    {
        mDisplayName = displayName;
    }

    public void setSelected(boolean selected)
    {
        mSelected = selected;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "Selected: " + mSelected + "\nDisplay name: " + mDisplayName + "\nCount: " + mCount + "\nValue: " + mValue;
    }
}
