/*
 * Plain data record for one pickup point as parsed from JSON by Gson. Its public fields are read
 * and written both by the getters and setters and directly by the Parcelable wrapper in this
 * package. Coordinates are kept as strings, the distance as a double, and a selection flag without
 * a JSON name travels alongside.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import com.dallanor.app.v3.util.DecimalUtils;
import com.google.gson.annotations.SerializedName;
public class PargoPoint {

    /**
     * All fields are public, so the Parcelable wrapper sets them without setters; a field renamed
     * here must also be renamed there.
     */
    @SerializedName("address1")
    public String mAddress1;

    @SerializedName("address2")
    public String mAddress2;

    @SerializedName("addressSms")
    public String mAddressSms;

    @SerializedName("businessHours")
    public String mBusinessHours;

    @SerializedName("city")
    public String mCity;

    /**
     * Gson parses this from a JSON number; a missing key leaves it at 0.0.
     */
    @SerializedName("distance")
    public double mDistance;

    /**
     * Latitude and longitude are strings, so callers must parse them before any arithmetic and
     * handle null from a missing key.
     */
    @SerializedName("latitude")
    public String mLatitude;

    @SerializedName("longitude")
    public String mLongitude;

    @SerializedName("pargoPointCode")
    public String mPargoPointCode;

    @SerializedName("phoneNumber")
    public String mPhoneNumber;

    @SerializedName("photo")
    public String mPhoto;

    /**
     * This key and postalcode below are not camelCase, unlike the others, so renaming a field must
     * keep these exact spellings.
     */
    @SerializedName("photo_small")
    public String mPhotoSmall;

    @SerializedName("postalcode")
    public String mPostalCode;

    @SerializedName("province")
    public String mProvince;

    @SerializedName("storeName")
    public String mStoreName;

    @SerializedName("storeOwner")
    public String mStoreOwner;

    @SerializedName("suburb")
    public String mSuburb;

    public boolean mSelected;

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getAddressSms() {
        return mAddressSms;
    }

    public String getBusinessHours() {
        return mBusinessHours;
    }

    public String getCity() {
        return mCity;
    }

    public double getDistance() {
        return mDistance;
    }

    /**
     * Passes the distance boxed to DecimalUtils.format, turns whatever that returns into text with
     * String.valueOf, and appends a space and km; if format gave 3.2, the result would be 3.2 km.
     */
    public String getFormattedDistance() {
        return TextUtils.concat(String.valueOf(DecimalUtils.format(Double.valueOf(getDistance()))), " km").toString();
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getPargoPointCode() {
        return mPargoPointCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public String getPhotoSmall() {
        return mPhotoSmall;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreOwner() {
        return mStoreOwner;
    }

    public String getSuburb() {
        return mSuburb;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setAddress1(String pAddress1) {
        mAddress1 = pAddress1;
    }

    public void setAddress2(String pAddress2) {
        mAddress2 = pAddress2;
    }

    public void setAddressSms(String pAddressSms) {
        mAddressSms = pAddressSms;
    }

    public void setBusinessHours(String pBusinessHours) {
        mBusinessHours = pBusinessHours;
    }

    public void setCity(String pCity) {
        mCity = pCity;
    }

    public void setDistance(double pDistance) {
        mDistance = pDistance;
    }

    public void setLatitude(String pLatitude) {
        mLatitude = pLatitude;
    }

    public void setLongitude(String pLongitude) {
        mLongitude = pLongitude;
    }

    public void setPargoPointCode(String pPargoPointCode) {
        mPargoPointCode = pPargoPointCode;
    }

    public void setPhoneNumber(String pPhoneNumber) {
        mPhoneNumber = pPhoneNumber;
    }

    public void setPhoto(String pPhoto) {
        mPhoto = pPhoto;
    }

    public void setPhotoSmall(String pPhotoSmall) {
        mPhotoSmall = pPhotoSmall;
    }

    public void setPostalCode(String pPostalCode) {
        mPostalCode = pPostalCode;
    }

    public void setProvince(String pProvince) {
        mProvince = pProvince;
    }

    public void setSelected(boolean pSelected) {
        mSelected = pSelected;
    }

    public void setStoreName(String pStoreName) {
        mStoreName = pStoreName;
    }

    public void setStoreOwner(String pStoreOwner) {
        mStoreOwner = pStoreOwner;
    }

    public void setSuburb(String pSuburb) {
        mSuburb = pSuburb;
    }
}
