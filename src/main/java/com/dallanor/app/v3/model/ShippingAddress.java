/*
 * Holds one delivery address parsed by Gson: a name, the recipient's first and last names, the
 * street parts, city, postcode, province, a numeric country with its display name, phone numbers,
 * a default flag and a type kept as raw text. Only getType converts anything, turning that text
 * into an AddressType each time it is called; every other accessor returns its stored field as is.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.AddressType;

import com.google.gson.annotations.SerializedName;
public class ShippingAddress {

    @SerializedName("shippingAddressId")
    private int mShippingAddressId;

    @SerializedName("name")
    private String mName;

    /**
     * Held as the raw JSON string; callers see it only through getType, which maps it to
     * AddressType.
     */
    @SerializedName("type")
    private String mType;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("building")
    private String mBuilding;

    @SerializedName("address1")
    private String mAddress1;

    @SerializedName("address2")
    private String mAddress2;

    @SerializedName("suburb")
    private String mSuburb;

    @SerializedName("city")
    private String mCity;

    /**
     * The JSON key "postcode" fills the field exposed as getZipCode and setZipCode.
     */
    @SerializedName("postcode")
    private String mZipCode;

    @SerializedName("province")
    private String mProvince;

    /**
     * The country arrives as an int, and its readable name is kept separately in
     * mCountryDisplayName; the two are set independently and nothing here keeps them in step.
     */
    @SerializedName("country")
    private int mCountry;

    @SerializedName("countryDisplayName")
    private String mCountryDisplayName;

    @SerializedName("landLineNumber")
    private String mLandLineNumber;

    @SerializedName("mobileNumber")
    private String mMobileNumber;

    /**
     * Read from the JSON key "default" and exposed as getDefault and setDefault.
     */
    @SerializedName("default")
    private boolean mIsDefault;

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getBuilding() {
        return mBuilding;
    }

    public String getCity() {
        return mCity;
    }

    public int getCountry() {
        return mCountry;
    }

    public String getCountryDisplayName() {
        return mCountryDisplayName;
    }

    public boolean getDefault() {
        return mIsDefault;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLandLineNumber() {
        return mLandLineNumber;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getName() {
        return mName;
    }

    public String getProvince() {
        return mProvince;
    }

    public int getShippingAddressId() {
        return mShippingAddressId;
    }

    public String getSuburb() {
        return mSuburb;
    }

    /**
     * Calls AddressType.getValue on the stored string on every call rather than caching the
     * result, so a later setType shows up at once.
     */
    public AddressType getType() {
        return AddressType.getValue(mType);
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setAddress1(String mAddress1) {
        this.mAddress1 = mAddress1;
    }

    public void setAddress2(String mAddress2) {
        this.mAddress2 = mAddress2;
    }

    public void setBuilding(String mBuilding) {
        this.mBuilding = mBuilding;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setCountry(int mCountry) {
        this.mCountry = mCountry;
    }

    public void setCountryDisplayName(String mCountryName) {
        this.mCountryDisplayName = mCountryName;
    }

    public void setDefault(boolean mIsDefault) {
        this.mIsDefault = mIsDefault;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setLandLineNumber(String mLandLineNumber) {
        this.mLandLineNumber = mLandLineNumber;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setMobileNumber(String mMobileNumber) {
        this.mMobileNumber = mMobileNumber;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public void setShippingAddressId(int mShippingAddressId) {
        this.mShippingAddressId = mShippingAddressId;
    }

    public void setSuburb(String mSuburb) {
        this.mSuburb = mSuburb;
    }

    /**
     * Takes the raw string, not an AddressType; the conversion happens only when getType is read.
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    public void setZipCode(String mZipCode) {
        this.mZipCode = mZipCode;
    }

    /**
     * Builds a multi-line dump with one "label:value" per line and a trailing newline. The id and
     * default flag are left out. The type is printed through getType, so the AddressType lookup
     * runs here too, and null fields print as "null".
     */
    public String toString() {
        return "address name:" + getName() + "\n" +
                "type:" + getType() + "\n" +
                "lastname:" + getLastName() + "\n" +
                "firstname:" + getFirstName() + "\n" +
                "building:" + getBuilding() + "\n" +
                "address 1:" + getAddress1() + "\n" +
                "address 2:" + getAddress2() + "\n" +
                "suburb:" + getSuburb() + "\n" +
                "city:" + getCity() + "\n" +
                "zip code:" + getZipCode() + "\n" +
                "province:" + getProvince() + "\n" +
                "country:" + getCountry() + "\n" +
                "countryDisplayName:" + getCountryDisplayName() + "\n" +
                "landline:" + getLandLineNumber() + "\n" +
                "mobile:" + getMobileNumber() + "\n";
    }

}
