/*
 * Holds a bank's numeric id, name and display name, mapped from JSON by Gson under the keys id,
 * name and displayName. Bank$$Parcelable moves the same three values through a Parcel.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class Bank
{
    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public void setDisplayName(final String displayName)
    {
        mDisplayName = displayName;
    }

    public void setId(final int id)
    {
        mId = id;
    }

    public void setName(final String name)
    {
        mName = name;
    }
}
