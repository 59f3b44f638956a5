/*
 * Carries one payment's amounts, status, method and timestamps. Each getter has a matching setter,
 * so the object can also be filled in code rather than only by Gson.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Payment record from a Masterpass response, mapped from the JSON keys named in SerializedName. All
 * values are kept as received, and nothing here checks one against another.
 */
public class MasterpassResponse
{
    /**
     * Numeric fields stay zero when their key is absent, so an id or entity id of 0 may mean zero
     * or missing.
     */
    @SerializedName("id")
    private int mId;

    /**
     * Both amounts are doubles, so decimal values such as 0.1 are stored approximately. Compare
     * them with a tolerance rather than ==.
     */
    @SerializedName("amount")
    private double mAmount;

    @SerializedName("paidAmount")
    private double mPaidAmount;

    /**
     * Purpose, status and method each arrive twice, as a value and as a separate display name.
     * Neither is derived from the other here.
     */
    @SerializedName("purpose")
    private String mPurpose;

    @SerializedName("purposeDisplayName")
    private String mPurposeDisplayName;

    @SerializedName("purposeEntityId")
    private int mPurposeEntityId;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("statusDisplayName")
    private String mStatusDisplayName;

    /**
     * Timestamps stay as the raw strings from the response and are not parsed or ordered here.
     */
    @SerializedName("createdTime")
    private String mCreatedTime;

    @SerializedName("modifiedTime")
    private String mModifiedTime;

    @SerializedName("method")
    private String mMethod;

    @SerializedName("methodDisplayName")
    private String mMethodDisplayName;

    /**
     * Kept as one opaque String, and nothing here reads inside it.
     */
    @SerializedName("paymentDetails")
    private String mPaymentDetails;

    /**
     * Nested User parsed from the receiver key. It is read and written through getUser and
     * setUser, whose names differ from the key.
     */
    @SerializedName("receiver")
    private User mReceiver;

    /**
     * Stored as given, and nothing here opens or checks it.
     */
    @SerializedName("masterPassAppDeepLinkUrl")
    private String mMasterPassAppDeepLinkUrl;

    @SerializedName("methodTransactionId")
    private String mMethodTransactionId;



    public double getAmount()
    {
        return mAmount;
    }

    public String getCreatedTime()
    {
        return mCreatedTime;
    }

    public int getId()
    {
        return mId;
    }

    public String getMasterPassAppDeepLinkUrl()
    {
        return mMasterPassAppDeepLinkUrl;
    }

    public String getMethod()
    {
        return mMethod;
    }

    public String getMethodDisplayName()
    {
        return mMethodDisplayName;
    }

    public String getMethodTransactionId()
    {
        return mMethodTransactionId;
    }

    public String getModifiedTime()
    {
        return mModifiedTime;
    }

    public double getPaidAmount()
    {
        return mPaidAmount;
    }

    public String getPaymentDetails()
    {
        return mPaymentDetails;
    }

    public String getPurpose()
    {
        return mPurpose;
    }

    public String getPurposeDisplayName()
    {
        return mPurposeDisplayName;
    }

    public int getPurposeEntityId()
    {
        return mPurposeEntityId;
    }

    public String getStatus()
    {
        return mStatus;
    }

    public String getStatusDisplayName()
    {
        return mStatusDisplayName;
    }

    public User getUser()
    {
        return mReceiver;
    }

    public void setAmount(double amount)
    {
        mAmount = amount;
    }

    public void setCreatedTime(String createdTime)
    {
        mCreatedTime = createdTime;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setMasterPassAppDeepLinkUrl(String masterPassAppDeepLinkUrl)
    {
        mMasterPassAppDeepLinkUrl = masterPassAppDeepLinkUrl;
    }

    public void setMethod(String method)
    {
        mMethod = method;
    }

    public void setMethodDisplayName(String methodDisplayName)
    {
        mMethodDisplayName = methodDisplayName;
    }

    public void setMethodTransactionId(String methodTransactionId)
    {
        mMethodTransactionId = methodTransactionId;
    }

    public void setModifiedTime(String modifiedTime)
    {
        mModifiedTime = modifiedTime;
    }

    public void setPaidAmount(double paidAmount)
    {
        mPaidAmount = paidAmount;
    }

    public void setPaymentDetails(String paymentDetails)
    {
        mPaymentDetails = paymentDetails;
    }

    public void setPurpose(String purpose)
    {
        mPurpose = purpose;
    }

    public void setPurposeDisplayName(String purposeDisplayName)
    {
        mPurposeDisplayName = purposeDisplayName;
    }

    public void setPurposeEntityId(int purposeEntityId)
    {
        mPurposeEntityId = purposeEntityId;
    }

    public void setStatus(String status)
    {
        mStatus = status;
    }

    public void setStatusDisplayName(String statusDisplayName)
    {
        mStatusDisplayName = statusDisplayName;
    }

    public void setUser(User user)
    {
        mReceiver = user;
    }
}
