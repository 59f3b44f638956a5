/*
 * Represents a country as a Room row in the table "countries", keyed by id, and Gson also parses
 * it from JSON. The flag drawable column has no JSON key and is filled afterwards by
 * CountryListResponse. toString returns the display name, so a Country prints as that name.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
@Entity(tableName = "countries")
public class Country
{
    /**
     * Default dial code when a reply omits "dialCode" or the empty constructor is used.
     */
    public static final int DIAL_CODE_UNSPECIFIED = 0;
    @ColumnInfo(name = "displayName")
    @SerializedName(value = "displayName")
    private String         mDisplayName;
    /**
     * The int id from the reply is the primary key, so two countries with the same id share one
     * row key in the table.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private int            mId;
    @ColumnInfo(name = "shortName")
    @SerializedName("shortName")
    private String         mShortName;
    /**
     * Has no SerializedName, so it is never filled from the response; CountryListResponse sets it from
     * the display name.
     */
    @ColumnInfo(name = "countryFlagDrawable")
    private int            mCountryFlagDrawable;
    @ColumnInfo(name = "dialCode")
    @SerializedName("dialCode")
    private int            mDialCode = DIAL_CODE_UNSPECIFIED;

    /**
     * Leaves every field at its default: null strings, id 0, flag 0 and dial code
     * DIAL_CODE_UNSPECIFIED.
     */
    public Country()
    {
        // Empty Constructor
    }

    /**
     * Assigns all five fields directly, with no validation of the resource id or the dial code.
     */
    public Country(String pDisplayName, int pId, String pShortName, int pFlagDrawable, int pDialCode)
    {
        mDisplayName = pDisplayName;
        mId = pId;
        mShortName = pShortName;
        mCountryFlagDrawable = pFlagDrawable;
        mDialCode = pDialCode;
    }

    public int getCountryFlagDrawable()
    {
        return mCountryFlagDrawable;
    }

    public int getDialCode()
    {
        return mDialCode;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public int getId()
    {
        return mId;
    }

    public String getShortName()
    {
        return mShortName;
    }

    public void setCountryFlagDrawable(int pCountryFlagDrawable)
    {
        mCountryFlagDrawable = pCountryFlagDrawable;
    }

    public void setDialCode(int pDialCode)
    {
        mDialCode = pDialCode;
    }

    public void setDisplayName(String pDisplayName)
    {
        mDisplayName = pDisplayName;
    }

    public void setId(int pId)
    {
        mId = pId;
    }

    public void setShortName(String pShortName)
    {
        mShortName = pShortName;
    }

    /**
     * Returns null when no display name has been set.
     */
    @Override
    public String toString()
    {
        return mDisplayName;
    }
}
