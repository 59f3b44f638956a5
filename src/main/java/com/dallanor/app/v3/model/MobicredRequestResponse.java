/*
 * Holds one Mobicred payment request as plain data. Gson fills it from JSON by the SerializedName
 * keys, and MobicredRequestResponse$$Parcelable fills it field by field through the setters. No
 * accessor checks, converts or copies anything; each returns or stores the field as it is.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Mobicred payment request as received. Each field is bound to the name in its SerializedName, so a
 * Java field can be renamed freely as long as its alias stays the same.
 */
public class MobicredRequestResponse {

  /**
   * A primitive double, so it stays 0.0 when the JSON has no "amount" key.
   */
  @SerializedName("amount")
  private double mAmount;

  @SerializedName("createdTime")
  private String mCreatedTime;

  /**
   * Stays 0 when the key is missing, which cannot be told apart from a real id of 0.
   */
  @SerializedName("id")
  private int mId;

  @SerializedName("method")
  private String mMethod;

  @SerializedName("methodDisplayName")
  private String mMethodDisplayName;

  @SerializedName("methodTransactionId")
  private String mMethodTransactionId;

  @SerializedName("mobicredReference")
  private String mMobicredReference;

  @SerializedName("mobileNumberOTPSentTo")
  private String mMobileNumberOTPSentTo;

  @SerializedName("modifiedTime")
  private String mModifiedTime;

  /**
   * Kept apart from mAmount. The JSON gives both, and the parcel carries both as doubles.
   */
  @SerializedName("paidAmount")
  private double mPaidAmount;

  /**
   * The key has capital letters and an underscore, and must match the JSON exactly or the field
   * silently stays 0.
   */
  @SerializedName("PaymentTransaction_PaymentTransactionId")
  private int mPaymentTransactionPaymentTransactionId;

  @SerializedName("purpose")
  private String mPurpose;

  @SerializedName("purposeDisplayName")
  private String mPurposeDisplayName;

  @SerializedName("purposeEntityId")
  private int mPurposeEntityId;

  /**
   * A nested User object, left null when the key is absent.
   */
  @SerializedName("receiver")
  private User mReceiver;

  /**
   * On reading, Gson accepts either "status" or "mStatus"; when writing it always uses "status".
   */
  @SerializedName(value = "status", alternate = {"mStatus"})
  private String mStatus;

  @SerializedName("statusDisplayName")
  private String mStatusDisplayName;

  public double getAmount() {
    return mAmount;
  }

  public String getCreatedTime() {
    return mCreatedTime;
  }

  public int getId() {
    return mId;
  }

  public String getMethod() {
    return mMethod;
  }

  public String getMethodDisplayName() {
    return mMethodDisplayName;
  }

  public String getMethodTransactionId() {
    return mMethodTransactionId;
  }

  public String getMobicredReference() {
    return mMobicredReference;
  }

  public String getMobileNumberOTPSentTo() {
    return mMobileNumberOTPSentTo;
  }

  public String getModifiedTime() {
    return mModifiedTime;
  }

  public double getPaidAmount() {
    return mPaidAmount;
  }

  public int getPaymentTransactionPaymentTransactionId() {
    return mPaymentTransactionPaymentTransactionId;
  }

  public String getPurpose() {
    return mPurpose;
  }

  public String getPurposeDisplayName() {
    return mPurposeDisplayName;
  }

  public int getPurposeEntityId() {
    return mPurposeEntityId;
  }

  /**
   * Returns the stored User reference itself, so changes made through it show in this object.
   */
  public User getReceiver() {
    return mReceiver;
  }

  public String getStatus() {
    return mStatus;
  }

  public String getStatusDisplayName() {
    return mStatusDisplayName;
  }

  public void setAmount(double amount) {
    mAmount = amount;
  }

  public void setCreatedTime(String createdTime) {
    mCreatedTime = createdTime;
  }

  public void setId(int id) {
    mId = id;
  }

  public void setMethod(String method) {
    mMethod = method;
  }

  public void setMethodDisplayName(String methodDisplayName) {
    mMethodDisplayName = methodDisplayName;
  }

  public void setMethodTransactionId(String methodTransactionId) {
    mMethodTransactionId = methodTransactionId;
  }

  public void setMobicredReference(String mobicredReference) {
    mMobicredReference = mobicredReference;
  }

  public void setMobileNumberOTPSentTo(String mobileNumberOTPSentTo) {
    mMobileNumberOTPSentTo = mobileNumberOTPSentTo;
  }

  public void setModifiedTime(String modifiedTime) {
    mModifiedTime = modifiedTime;
  }

  public void setPaidAmount(double paidAmount) {
    mPaidAmount = paidAmount;
  }

  public void setPaymentTransactionPaymentTransactionId(int paymentTransactionPaymentTransactionId) {
    mPaymentTransactionPaymentTransactionId = paymentTransactionPaymentTransactionId;
  }

  public void setPurpose(String purpose) {
    mPurpose = purpose;
  }

  public void setPurposeDisplayName(String purposeDisplayName) {
    mPurposeDisplayName = purposeDisplayName;
  }

  public void setPurposeEntityId(int purposeEntityId) {
    mPurposeEntityId = purposeEntityId;
  }

  /**
   * Stores the reference as given, and null is accepted.
   */
  public void setReceiver(User receiver) {
    mReceiver = receiver;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public void setStatusDisplayName(String statusDisplayName) {
    mStatusDisplayName = statusDisplayName;
  }
}
