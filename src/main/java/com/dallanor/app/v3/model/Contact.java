/*
 * Holds a person's contact details as strings, mapped both to Room column names and to JSON keys,
 * with plain getters and setters. Contact$$Parcelable copies the object through those accessors,
 * and toString prints every field on its own line.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
public class Contact
{
    @ColumnInfo(name = "firstName")
    @SerializedName("firstName")
    private String mFirstName;
    @ColumnInfo(name = "lastName")
    @SerializedName("lastName")
    private String mLastName;
    /**
     * The Room column is "zipcode" in lower case, while the JSON key is "zipCode". Both strings
     * are matched exactly, so changing one alters storage or parsing independently of the other.
     */
    @ColumnInfo(name = "zipcode")
    @SerializedName("zipCode")
    private String mZipCode;
    @ColumnInfo(name = "address2")
    @SerializedName("address2")
    private String mAddress2;
    @ColumnInfo(name = "address1")
    @SerializedName("address1")
    private String mAddress1;
    @ColumnInfo(name = "telephone2")
    @SerializedName("telephone2")
    private String mTelephone2;
    @ColumnInfo(name = "telephone1")
    @SerializedName("telephone1")
    private String mTelephone1;
    @Ignore
    @SerializedName(value = "email", alternate = "emailAddress")
    private String mEmail;

    public String getAddress1()
    {
        return mAddress1;
    }

    public String getAddress2()
    {
        return mAddress2;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public String getFirstName()
    {
        return mFirstName;
    }

    public String getLastName()
    {
        return mLastName;
    }

    public String getTelephone1()
    {
        return mTelephone1;
    }

    public String getTelephone2()
    {
        return mTelephone2;
    }

    public String getZipCode()
    {
        return mZipCode;
    }

    public void setAddress1(String pAddress1)
    {
        mAddress1 = pAddress1;
    }

    public void setAddress2(String pAddress2)
    {
        mAddress2 = pAddress2;
    }

    public void setEmail(String pEmail)
    {
        mEmail = pEmail;
    }

    public void setFirstName(String pFirstName)
    {
        mFirstName = pFirstName;
    }

    public void setLastName(String pLastName)
    {
        mLastName = pLastName;
    }

    /**
     * Sets only the first telephone; the second has its own setter below.
     */
    public void setTelephone1(String pTelephone)
    {
        mTelephone1 = pTelephone;
    }

    public void setTelephone2(String pTelephone2)
    {
        mTelephone2 = pTelephone2;
    }

    public void setZipCode(String pZipCode)
    {
        mZipCode = pZipCode;
    }

    /**
     * A null field prints as the text "null". The printed order differs from both the field order
     * and the parcel order.
     */
    @Override
    public String toString()
    {
        return "Contact First name: " + getFirstName() + "\nContact Last name: " + getLastName() +
               "\nContact Address 1: " + getAddress1() + "\nContact Address 2: " + getAddress2() +
               "\nContact Telephone 1: " + getTelephone1() + "\nContact Telephone 2: " + getTelephone2() +
               "\nContact Email: " + getEmail() + "\nContact Zip code: " + getZipCode() + "\n";
    }
}
