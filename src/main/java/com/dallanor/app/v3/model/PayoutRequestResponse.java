/*
 * Holds a payout request response as mapped by Gson, with each @SerializedName naming the JSON key
 * its field is read from and written to. Plain getters and setters expose every field, and
 * PayoutRequestResponse$$Parcelable uses them to move the object through a Parcel in a fixed
 * order. Fields the JSON omits keep Java defaults: 0 for the doubles and the int, false for
 * pendingRequest, and null for the strings and the bank list.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class PayoutRequestResponse {

    @SerializedName("minimumPaymentWithoutCharge")
    private double mMinimumPaymentWithoutCharge;
    @SerializedName("bankBranchCode")
    private String mBankBranchCode;
    /**
     * No initializer, so this is null when the JSON has no "banks" key, and callers must check
     * before iterating; a parcel that carried null restores null.
     */
    @SerializedName("banks")
    private List<Bank> mBanks;
    @SerializedName("payoutFee")
    private double mPayoutFee;
    @SerializedName("bankBranchName")
    private String mBankBranchName;
    @SerializedName("bankAccountTypeDisplayName")
    private String mBankAccountTypeDisplayName;
    @SerializedName("bankName")
    private String mBankName;
    /**
     * An int kept separately from mBanks; nothing in this class ties it to an entry of that list.
     */
    @SerializedName("bank")
    private int mBank;
    /**
     * A JSON boolean; in a parcel it travels as the int 1 or 0.
     */
    @SerializedName("pendingRequest")
    private boolean mPendingRequest;
    @SerializedName("bankAccountType")
    private String mBankAccountType;
    @SerializedName("beneficiaryName")
    private String mBeneficiaryName;
    @SerializedName("initialAmount")
    private double mInitialAmount;
    @SerializedName("requestedAmount")
    private double mRequestedAmount;
    @SerializedName("bankAccountNumber")
    private String mBankAccountNumber;

    public double getMinimumPaymentWithoutCharge() {
        return mMinimumPaymentWithoutCharge;
    }

    public String getBankBranchCode() {
        return mBankBranchCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<Bank> getBanks() {
        return mBanks;
    }

    public double getPayoutFee() {
        return mPayoutFee;
    }

    public String getBankBranchName() {
        return mBankBranchName;
    }

    public String getBankAccountTypeDisplayName() {
        return mBankAccountTypeDisplayName;
    }

    public String getBankName() {
        return mBankName;
    }

    public int getBank() {
        return mBank;
    }

    public boolean isPendingRequest() {
        return mPendingRequest;
    }

    public String getBankAccountType() {
        return mBankAccountType;
    }

    public String getBeneficiaryName() {
        return mBeneficiaryName;
    }

    public double getInitialAmount() {
        return mInitialAmount;
    }

    public double getRequestedAmount() {
        return mRequestedAmount;
    }

    public String getBankAccountNumber() {
        return mBankAccountNumber;
    }

    public void setMinimumPaymentWithoutCharge(double minimumPaymentWithoutCharge) {
        mMinimumPaymentWithoutCharge = minimumPaymentWithoutCharge;
    }

    public void setBankBranchCode(String bankBranchCode) {
        mBankBranchCode = bankBranchCode;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show through
     * getBanks.
     */
    public void setBanks(List<Bank> banks) {
        mBanks = banks;
    }

    public void setPayoutFee(double payoutFee) {
        mPayoutFee = payoutFee;
    }

    public void setBankBranchName(String bankBranchName) {
        mBankBranchName = bankBranchName;
    }

    public void setBankAccountTypeDisplayName(String bankAccountTypeDisplayName) {
        mBankAccountTypeDisplayName = bankAccountTypeDisplayName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public void setBank(int bank) {
        mBank = bank;
    }

    public void setPendingRequest(boolean pendingRequest) {
        mPendingRequest = pendingRequest;
    }

    public void setBankAccountType(String bankAccountType) {
        mBankAccountType = bankAccountType;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        mBeneficiaryName = beneficiaryName;
    }

    public void setInitialAmount(double initialAmount) {
        mInitialAmount = initialAmount;
    }

    public void setRequestedAmount(double requestedAmount) {
        mRequestedAmount = requestedAmount;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        mBankAccountNumber = bankAccountNumber;
    }
}
