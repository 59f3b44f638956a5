/*
 * Holds one user's profile, filled from JSON by Gson, stored as a Room row and flattened into a
 * parcel by User$$Parcelable. Room keeps every field except the two name fields, which carry
 * Ignore, and stores the Contact's columns inside this same row. Gson and the parcel still carry
 * the names. getFullName and toString read names and addresses from the Contact rather than from
 * this class's own name fields.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.dallanor.app.v3.enums.UserStatus;

import com.google.gson.annotations.SerializedName;
/**
 * Room stores this as a table. SerializedName names each field's key, and "alternate" lists extra keys
 * that map to the same field.
 */
@Entity
public class User {

    @SerializedName(value = "email", alternate = { "emailaddress" }) @ColumnInfo(name = "email") private String mEmail;

    @SerializedName("mobile") @ColumnInfo(name = "mobile") private String mMobile;

    @SerializedName("userId") @ColumnInfo(name = "userId") private int mUserId;

    @SerializedName("alias") @ColumnInfo(name = "alias") private String mAlias;

    @SerializedName("reviewPercentage") @ColumnInfo(name = "reviewPercentage") private double mReviewPercentage;

    @SerializedName("status") @ColumnInfo(name = "status") private String mStatus;

    @SerializedName("reviewScore") @ColumnInfo(name = "reviewScore") private int mReviewScore;

    @SerializedName("countryDisplayName") @ColumnInfo(name = "countryDisplayName") private String mCountryDisplayName;

    @SerializedName("affiliateRewardLevel") @ColumnInfo(name = "affiliateRewardLevel") private int mAffiliateRewardLevel;

    /**
     * Gson fills this from either "verifiedUser" or "verified"; Room stores it under the column
     * "verifiedUser".
     */
    @SerializedName(value = "verifiedUser", alternate = { "verified" })
    @ColumnInfo(name = "verifiedUser")
    private boolean mVerifiedUser;

    @SerializedName("starCount") @ColumnInfo(name = "starCount") private int mStarCount;

    @SerializedName("country") @ColumnInfo(name = "country") private int mCountry;

    /**
     * Kept as the raw string from JSON; nothing here parses it into a time.
     */
    @ColumnInfo(name = "createdTime") @SerializedName("createdTime") private String mCreatedTime;

    /**
     * Ignore keeps this out of the Room table, so a User loaded from Room has null first and last
     * names, while Gson and the parcel still carry them.
     */
    @SerializedName("firstName") @Ignore private String mFirstName;

    @SerializedName("lastName") @Ignore private String mLastName;

    /**
     * Embedded puts the Contact's own columns into the User table rather than into a separate
     * table.
     */
    @SerializedName("contact") @Embedded private Contact contact;

    @PrimaryKey private int mPrimaryKey = 1;

    /**
     * Starts with an empty Contact so that getContact, getFullName and toString have one to read
     * when no contact is set. Gson calls this no-argument constructor, so a JSON body without
     * "contact" keeps this default.
     */
    public User() {
        contact = new Contact();
    }

    public int getAffiliateRewardLevel() {
        return mAffiliateRewardLevel;
    }

    public String getAlias() {
        return mAlias;
    }

    public Contact getContact() {
        return contact;
    }

    public int getCountry() {
        return mCountry;
    }

    public String getCountryDisplayName() {
        return mCountryDisplayName;
    }

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    /**
     * Joins the Contact's first and last names with one space, so "Ann" and "Lee" give "Ann Lee".
     * It returns an empty string only when there is no Contact at all.
     */
    public String getFullName() {
        return getContact() == null ? "" : (getContact().getFirstName() + " " + getContact().getLastName());
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobile() {
        return mMobile;
    }

    public int getPrimaryKey() {
        return mPrimaryKey;
    }

    public double getReviewPercentage() {
        return mReviewPercentage;
    }

    public int getReviewScore() {
        return mReviewScore;
    }

    public int getStarCount() {
        return mStarCount;
    }

    public String getStatus() {
        return mStatus;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Upper-cases the raw status before the enum lookup, so "pending" and "Pending" both look up
     * the name "PENDING". UNCONFIRMED is passed as the fallback value.
     */
    public UserStatus getUserStatus() {
        return UserStatus.getValueOrDefault(mStatus.toUpperCase(), UserStatus.UNCONFIRMED);
    }

    public boolean isVerifiedUser() {
        return mVerifiedUser;
    }

    public void setAffiliateRewardLevel(int affiliateRewardLevel) {
        mAffiliateRewardLevel = affiliateRewardLevel;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCountry(int country) {
        mCountry = country;
    }

    public void setCountryDisplayName(String countryDisplayName) {
        mCountryDisplayName = countryDisplayName;
    }

    public void setCreatedTime(String createdTime) {
        mCreatedTime = createdTime;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setPrimaryKey(int primaryKey) {
        mPrimaryKey = primaryKey;
    }

    public void setReviewPercentage(double reviewPercentage) {
        mReviewPercentage = reviewPercentage;
    }

    public void setReviewScore(int reviewScore) {
        mReviewScore = reviewScore;
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setVerifiedUser(boolean verifiedUser) {
        mVerifiedUser = verifiedUser;
    }

    /**
     * Builds one labelled line per value. Email comes from this class, while the names, addresses,
     * zip code and telephones come from the Contact.
     */
    @Override
    public String toString() {
        return "Country: " + getCountry() +
                "\nStar Count: " + getStarCount() +
                "\nReview Score: " + getReviewScore() +
                "\nAffiliate Reward Level: " + getAffiliateRewardLevel() +
                "\nContact: " + getContact() +
                "\nVerified User: " + isVerifiedUser() +
                "\nMobile: " + getMobile() +
                "\nAlias: " + getAlias() +
                "\nCreated Time: " + getCreatedTime() +
                "\nUser Id: " + getUserId() +
                "\nStatus: " + getStatus() +
                "\nAddress 1: " + getContact().getAddress1()+
                "\nAddress 2: " + getContact().getAddress2()+
                "\nZip Code : " + getContact().getZipCode()+
                "\nEmail : " + getEmail()+
                "\nFirst Name : " + getContact().getFirstName()+
                "\nLast Name : " + getContact().getLastName()+
                "\nTelephone 1 : " + getContact().getTelephone1()+
                "\nTelephone 2 : " + getContact().getTelephone2()+"\n";
    }
}
