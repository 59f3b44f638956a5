/*
 * Holds an id, a name and a colour string that Gson binds from the keys "id", "name" and "colour",
 * with plain accessors.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class DisplayClass
{
    /**
     * The JSON key is spelled "colour". The value is kept as the raw string, with no parsing or
     * validation.
     */
    @SerializedName("colour")
    private String mColour;
    @SerializedName("id")
    private int    mId;
    @SerializedName("name")
    private String mName;

    public String getColour()
    {
        return mColour;
    }

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public void setColour(String pColour)
    {
        mColour = pColour;
    }

    public void setId(int pId)
    {
        mId = pId;
    }

    public void setName(String pName)
    {
        mName = pName;
    }
}
