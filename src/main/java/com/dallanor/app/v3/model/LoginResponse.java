/*
 * Gson fills the private fields from a login response. getUser copies them into a fresh User on
 * each call. getOtpSendTime returns its value unchanged, and that value never reaches the User.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Login payload mapped from the JSON keys named in SerializedName. getUser converts it into a User
 * with a Contact.
 */
public class LoginResponse
{
    @SerializedName("alias")
    private String mAlias;

    @SerializedName("userId")
    private int mUserId;

    @SerializedName("emailaddress")
    private String mEmail;

    @SerializedName("firstname")
    private String mFirstName;

    @SerializedName("lastname")
    private String mLastName;

    @SerializedName("country")
    private int mCountry;

    @SerializedName("mobilenumber")
    private String mMobileNumber;

    @SerializedName("otpSendTime")
    private String mOtpSendTime;

    @SerializedName("address1")
    private String mAddressOne;

    @SerializedName("address2")
    private String mAddressTwo;

    @SerializedName("zipcode")
    private String mPostalCode;

    @SerializedName("telephone1")
    private String mTelephone1;

    /**
     * Builds a new User on every call, so two calls return separate objects. userId and country
     * are always copied, so a missing key arrives as 0. Alias, mobile and email are set only when
     * present, which leaves the User's own values otherwise.
     */
    private User setupUser()
    {
        User user = new User();

        user.setUserId(mUserId);
        user.setCountry(mCountry);

        if (mAlias != null)
        {
            user.setAlias(mAlias);
        }
        if (mMobileNumber != null)
        {
            user.setMobile(mMobileNumber);
        }
        if (mEmail != null)
        {
            user.setEmail(mEmail);
        }

        // Contact fields are copied without null checks, so absent keys become null on the
        // Contact.
        Contact contact = new Contact();

        contact.setZipCode(mPostalCode);
        contact.setAddress1(mAddressOne);
        contact.setAddress2(mAddressTwo);
        contact.setFirstName(mFirstName);
        contact.setLastName(mLastName);
        contact.setTelephone1(mTelephone1);

        user.setContact(contact);

        return user;
    }

    public String getOtpSendTime()
    {
        return mOtpSendTime;
    }

    public User getUser()
    {
        return setupUser();
    }
}
