/*
 * Holds a seller's dashboard counts and account balance in one object that both Gson (through the
 * JSON keys) and Room (through the "seller"-prefixed column names) map onto, so the same instance
 * can come from a network response and be stored in a table. Each count is an int that stays 0
 * when its key or column is absent, and the balance is a double.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;
public class SellerSummary {

    /**
     * The column names carry a "seller" prefix that the JSON keys lack; changing either annotation
     * changes only that one mapping.
     */
    @ColumnInfo(name = "sellerQuestions") @SerializedName("questions")
    private int mQuestions;

    @ColumnInfo(name = "sellerFeedbackDue") @SerializedName("feedbackDue")
    private int mFeedbackDue;

    @ColumnInfo(name = "sellerSales") @SerializedName("sales")
    private int mSales;

    @ColumnInfo(name = "sellerListings") @SerializedName("listings")
    private int mListings;

    @ColumnInfo(name = "sellerRecentOffers") @SerializedName("recentOffers")
    private int mRecentOffers;

    @ColumnInfo(name = "sellerPendingSNCs") @SerializedName("pendingSNCs")
    private int mPendingSNCs;

    /**
     * Stored under "balance" and "sellerBalance" but exposed as getAccountBalance and
     * setAccountBalance; Room matches accessors to a private field's name with its m prefix
     * dropped.
     */
    @ColumnInfo(name = "sellerBalance") @SerializedName("balance")
    private double mAccountBalance;

    public double getAccountBalance() {
        return mAccountBalance;
    }

    public int getFeedbackDue() {
        return mFeedbackDue;
    }

    public int getListings() {
        return mListings;
    }

    public int getPendingSNCs() {
        return mPendingSNCs;
    }

    public int getQuestions() {
        return mQuestions;
    }

    public int getRecentOffers() {
        return mRecentOffers;
    }

    public int getSales() {
        return mSales;
    }

    public void setAccountBalance(double mBalance) {
        this.mAccountBalance = mBalance;
    }

    public void setFeedbackDue(int mFeedbackDue) {
        this.mFeedbackDue = mFeedbackDue;
    }

    public void setListings(int mListings) {
        this.mListings = mListings;
    }

    public void setPendingSNCs(int mPendingSNCs) {
        this.mPendingSNCs = mPendingSNCs;
    }

    public void setQuestions(int mQuestions) {
        this.mQuestions = mQuestions;
    }

    public void setRecentOffers(int mRecentOffers) {
        this.mRecentOffers = mRecentOffers;
    }

    public void setSales(int mSales) {
        this.mSales = mSales;
    }

}
