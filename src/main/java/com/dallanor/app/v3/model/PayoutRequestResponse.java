package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

/**
 * Payout details and banking fields for one payout request, also carried between components
 * through PayoutRequestResponse$$Parcelable. Adding a field here means adding it to both read and
 * write there, at the same position on each side.
 */
public class PayoutRequestResponse {

    @FieldAlias("minimumPaymentWithoutCharge")
    private double mMinimumPaymentWithoutCharge;
    @FieldAlias("bankBranchCode")
    private String mBankBranchCode;
    @FieldAlias("banks")
    private List<Bank> mBanks;
    @FieldAlias("payoutFee")
    private double mPayoutFee;
    @FieldAlias("bankBranchName")
    private String mBankBranchName;
    @FieldAlias("bankAccountTypeDisplayName")
    private String mBankAccountTypeDisplayName;
    @FieldAlias("bankName")
    private String mBankName;
    @FieldAlias("bank")
    private int mBank;
    @FieldAlias("pendingRequest")
    private boolean mPendingRequest;
    @FieldAlias("bankAccountType")
    private String mBankAccountType;
    @FieldAlias("beneficiaryName")
    private String mBeneficiaryName;
    @FieldAlias("initialAmount")
    private double mInitialAmount;
    @FieldAlias("requestedAmount")
    private double mRequestedAmount;
    @FieldAlias("bankAccountNumber")
    private String mBankAccountNumber;

    public double getMinimumPaymentWithoutCharge() {
        return mMinimumPaymentWithoutCharge;
    }

    public String getBankBranchCode() {
        return mBankBranchCode;
    }

    /**
     * May return null; callers should not assume a list.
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
