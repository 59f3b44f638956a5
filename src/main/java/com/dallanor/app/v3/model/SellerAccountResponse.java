/*
 * Holds seller account data: previous, current and closing balances, a payment-needed flag, the
 * report's date range, ordering and mode strings, and a list of fees. It extends
 * PaginatedResponse, so any paging fields come from there. Gson fills the fields shown here from
 * their SerializedName keys, and plain getters and setters expose them without any checks or
 * conversion.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Response object for the seller account.
 */
public class SellerAccountResponse extends PaginatedResponse {
    @SerializedName("closingBalance")
    private double mClosingBalance;
    @SerializedName("currentBalance")
    private double mCurrentBalance;
    /**
     * Dates are kept as the strings received. Nothing here parses or validates them, and the same
     * is true of toDate.
     */
    @SerializedName("fromDate")
    private String mFromDate;
    @SerializedName("orderBy")
    private String mOrderBy;
    @SerializedName("orderDir")
    private String mOrderDir;
    /**
     * Stays false when the key is missing, and is read through isPaymentNeeded.
     */
    @SerializedName("paymentNeeded")
    private boolean mPaymentNeeded;
    /**
     * Balances are doubles that default to 0 when their keys are missing.
     */
    @SerializedName("previousBalance")
    private double mPreviousBalance;
    @SerializedName("reportMode")
    private String mReportMode;
    @SerializedName("reportStyle")
    private String mReportStyle;
    @SerializedName("toDate")
    private String mToDate;
    @SerializedName("viewDescription")
    private String mViewDescription;
    /**
     * Starts as an empty list, so getFees returns an empty list when the key is missing. setFees
     * stores whatever reference it is given, including null.
     */
    @SerializedName("fees")
    private List<Fee> mFees = new ArrayList<>();

    public double getClosingBalance() {
        return mClosingBalance;
    }

    public double getCurrentBalance() {
        return mCurrentBalance;
    }

    public List<Fee> getFees() {
        return mFees;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public String getOrderDir() {
        return mOrderDir;
    }

    public double getPreviousBalance() {
        return mPreviousBalance;
    }

    public String getReportMode() {
        return mReportMode;
    }

    public String getReportStyle() {
        return mReportStyle;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getViewDescription() {
        return mViewDescription;
    }

    public boolean isPaymentNeeded() {
        return mPaymentNeeded;
    }

    public void setClosingBalance(double closingBalance) {
        this.mClosingBalance = closingBalance;
    }

    public void setCurrentBalance(double currentBalance) {
        this.mCurrentBalance = currentBalance;
    }

    public void setFees(List<Fee> fees) {
        this.mFees = fees;
    }

    public void setFromDate(String fromDate) {
        this.mFromDate = fromDate;
    }

    public void setOrderBy(String orderBy) {
        this.mOrderBy = orderBy;
    }

    public void setOrderDir(String orderDir) {
        this.mOrderDir = orderDir;
    }

    public void setPaymentNeeded(boolean paymentNeeded) {
        this.mPaymentNeeded = paymentNeeded;
    }

    public void setPreviousBalance(double previousBalance) {
        this.mPreviousBalance = previousBalance;
    }

    public void setReportMode(String reportMode) {
        this.mReportMode = reportMode;
    }

    public void setReportStyle(String reportStyle) {
        this.mReportStyle = reportStyle;
    }

    public void setToDate(String toDate) {
        this.mToDate = toDate;
    }

    public void setViewDescription(String viewDescription) {
        this.mViewDescription = viewDescription;
    }
}
