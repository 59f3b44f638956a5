package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Id, name and colour mapped from keys of the same names. The colour string is kept without
 * parsing or validation.
 */
public class DisplayClass
{
    @FieldAlias("colour")
    private String mColour;
    @FieldAlias("id")
    private int    mId;
    @FieldAlias("name")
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
