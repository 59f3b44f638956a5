/*
 * Holds one postal and contact address, mapped from JSON by Gson through the SerializedName key on
 * each field, and formats it for display. Plain getters and setters carry the fields, and
 * Address$$Parcelable reads and writes them in its own fixed order. getFullAddressAsString and
 * toString build text from the same getters. getAddressType maps the raw type string to an
 * AddressType, and getTextColor picks a colour resource from the default flag.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.AddressType;

import com.google.gson.annotations.SerializedName;
public class Address
{
    @SerializedName("address1")
    private String mAddress1;

    @SerializedName("address2")
    private String mAddress2;

    @SerializedName("building")
    private String mBuilding;

    @SerializedName("city")
    private String mCity;

    /**
     * Numeric country value; the readable country text is kept separately in mCountryDisplayName,
     * and that text is what the formatted address prints.
     */
    @SerializedName("country")
    private int mCountry;

    @SerializedName("countryDisplayName")
    private String mCountryDisplayName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("landLineNumber")
    private String mLandLineNumber;

    @SerializedName("mobileNumber")
    private String mMobileNumber;

    @SerializedName("name")
    private String mName;

    @SerializedName("postcode")
    private String mPostcode;

    @SerializedName("province")
    private String mProvince;

    @SerializedName("shippingAddressId")
    private int mShippingAddressId;

    @SerializedName("suburb")
    private String mSuburb;

    @SerializedName("type")
    private String mType;

    /**
     * Filled from the JSON key "default". It decides the colour returned by getTextColor and is
     * carried as a 1 or 0 int by the parcel class.
     */
    @SerializedName("default")
    private boolean isDefaultAddress;

    public String getAddress1()
    {
        return mAddress1;
    }

    public String getAddress2()
    {
        return mAddress2;
    }

    /**
     * Converts the stored type string through AddressType.getValue on every call; nothing is
     * cached.
     */
    public AddressType getAddressType()
    {
        return AddressType.getValue(getType());
    }

    public String getBuilding()
    {
        return mBuilding;
    }

    public String getCity()
    {
        return mCity;
    }

    public int getCountry()
    {
        return mCountry;
    }

    public String getCountryDisplayName()
    {
        return mCountryDisplayName;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public String getFirstName()
    {
        return mFirstName;
    }

    /**
     * Each part is left out when null or empty, since TextUtils.isEmpty covers both. Present parts
     * get a trailing newline, with two exceptions: the first name gets a space so it shares a line
     * with the last name, and the landline ends the text with nothing after it. The postcode is
     * placed before the country even though it is computed after it, and the country adds an extra
     * line holding one space. Example: first Ann, last Lee, city Paris, postcode 75001, country
     * France, mobile 555 gives "Ann Lee\nParis\n75001\nFrance\n \nMobile  555\n".
     */
    public String getFullAddressAsString()
    {
        String updatedFirstName = TextUtils.isEmpty(getFirstName()) ? "" : getFirstName() + " ";
        String updatedLastName = TextUtils.isEmpty(getLastName()) ? "" : getLastName() + "\n";
        String updatedBuilding = TextUtils.isEmpty(getBuilding()) ? "" : getBuilding() + "\n";
        String updatedAddress1 = TextUtils.isEmpty(getAddress1()) ? "" : getAddress1() + "\n";
        String updatedAddress2 = TextUtils.isEmpty(getAddress2()) ? "" : getAddress2() + "\n";
        String updatedSuburb = TextUtils.isEmpty(getSuburb()) ? "" : getSuburb() + "\n";
        String updatedCity = TextUtils.isEmpty(getCity()) ? "" : getCity() + "\n";
        String updatedProvince = TextUtils.isEmpty(getProvince()) ? "" : getProvince() + "\n";
        String updatedCountry = TextUtils.isEmpty(getCountryDisplayName()) ? "" : getCountryDisplayName() + "\n \n";
        String updatedPostCode = TextUtils.isEmpty(getPostcode()) ? "" : getPostcode() + "\n";
        String updatedMobile = TextUtils.isEmpty(getMobileNumber()) ? "" : "Mobile  " + getMobileNumber() + "\n";
        String updatedPhone = TextUtils.isEmpty(getLandLineNumber()) ? "" : "Phone  " + getLandLineNumber();

        return updatedFirstName + updatedLastName + updatedBuilding + updatedAddress1
            + updatedAddress2 + updatedSuburb + updatedCity + updatedProvince + updatedPostCode + updatedCountry
            + updatedMobile + updatedPhone;
    }

    /**
     * Plain concatenation with no empty checks, so a null first or last name shows as the text
     * null, unlike in getFullAddressAsString.
     */
    public String getFullName()
    {
        return (mFirstName + " " + mLastName);
    }

    public String getLandLineNumber()
    {
        return mLandLineNumber;
    }

    public String getLastName()
    {
        return mLastName;
    }

    public String getMobileNumber()
    {
        return mMobileNumber;
    }

    public String getName()
    {
        return mName;
    }

    public String getPostcode()
    {
        return mPostcode;
    }

    public String getProvince()
    {
        return mProvince;
    }

    public int getShippingAddressId()
    {
        return mShippingAddressId;
    }

    public String getSuburb()
    {
        return mSuburb;
    }

    /**
     * Returns a colour resource id from R, not a colour value; callers must resolve it through the
     * app resources before use.
     */
    public int getTextColor()
    {
        if (isDefaultAddress())
        {
            return R.color.orange;
        }
        else
        {
            return R.color.black;
        }
    }

    public String getType()
    {
        return mType;
    }

    public boolean isDefaultAddress()
    {
        return isDefaultAddress;
    }

    public void setAddress1(String address1)
    {
        this.mAddress1 = address1;
    }

    public void setAddress2(String address2)
    {
        this.mAddress2 = address2;
    }

    public void setBuilding(String building)
    {
        this.mBuilding = building;
    }

    public void setCity(String city)
    {
        this.mCity = city;
    }

    public void setCountry(int country)
    {
        this.mCountry = country;
    }

    public void setCountryDisplayName(String countryDisplayName)
    {
        this.mCountryDisplayName = countryDisplayName;
    }

    /**
     * Setter for isDefaultAddress; Address$$Parcelable calls it with the result of comparing the
     * stored int to 1.
     */
    public void setDefaultAddress(boolean defaultAddress)
    {
        isDefaultAddress = defaultAddress;
    }

    public void setEmail(String email)
    {
        this.mEmail = email;
    }

    public void setFirstName(String firstName)
    {
        this.mFirstName = firstName;
    }

    public void setLandLineNumber(String landLineNumber)
    {
        this.mLandLineNumber = landLineNumber;
    }

    public void setLastName(String lastName)
    {
        this.mLastName = lastName;
    }

    public void setMobileNumber(String mobileNumber)
    {
        this.mMobileNumber = mobileNumber;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public void setPostcode(String postcode)
    {
        this.mPostcode = postcode;
    }

    public void setProvince(String province)
    {
        this.mProvince = province;
    }

    public void setShippingAddressId(int shippingAddressId)
    {
        this.mShippingAddressId = shippingAddressId;
    }

    public void setSuburb(String suburb)
    {
        this.mSuburb = suburb;
    }

    public void setType(String type)
    {
        this.mType = type;
    }

    /**
     * Debug-style listing of the main fields, where a null field prints as null. Province, email,
     * name, type, the numeric country and the ids are left out.
     */
    @Override
    public String toString()
    {
        return "First name: " + getFirstName()
            + "\nLast name: " + getLastName()
            + "\nBuilding: " + getBuilding()
            + "\nAddress one: " + getAddress1()
            + "\nAddress two: " + getAddress2()
            + "\nSuburb: " + getSuburb()
            + "\nCity: " + getCity()
            + "\nCountry: " + getCountryDisplayName()
            + "\nPost Code " + getPostcode()
            + "\nMobile number: " + getMobileNumber()
            + "\nLandline number: " + getLandLineNumber();
    }
}
