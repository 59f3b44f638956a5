/*
 * Holds the buyer's dashboard totals: a Bobbucks balance, nine annotated integer counts from
 * classified responses to saved searches, and a viewed-items count. Gson fills the annotated
 * fields from JSON, and Room maps them through the prefixed column names. The getters and setters
 * pass values straight through with no range or sign check, so a negative count from the server is
 * kept as it is.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;
/**
 * Buyer dashboard counts. Every column name has a "buyer" prefix that the matching SerializedName key
 * lacks, so a rename must update both strings separately.
 */
public class BuyerSummary
{

  /**
   * This is the only floating-point value here, and every other count is an int; a JSON
   * "bobbucksBalance" of 12.5 stays 12.5 and is stored under buyerBobbucksBalance.
   */
  @SerializedName(value = "bobbucksBalance")
  @ColumnInfo(name = "buyerBobbucksBalance")
  private double mBobbucksBalance;

  @SerializedName(value = "classifiedResponses")
  @ColumnInfo(name = "buyerClassifiedResponses")
  private int mClassifiedResponses;

  /**
   * An example of the mapping rule: a JSON "feedbackDue" of 3 lands here and is stored in the
   * column buyerFeedbackDue.
   */
  @SerializedName(value = "feedbackDue")
  @ColumnInfo(name = "buyerFeedbackDue")
  private int mFeedbackDue;

  @SerializedName(value = "liveAuctions")
  @ColumnInfo(name = "buyerLiveAuctions")
  private int mLiveAuctions;

  @SerializedName(value = "payments")
  @ColumnInfo(name = "buyerPayments")
  private int mPayments;

  /**
   * The key keeps its capitalised SNCs ending in both the JSON key and the column name, and the
   * getter and setter names follow it.
   */
  @SerializedName(value = "pendingSNCs")
  @ColumnInfo(name = "buyerPendingSNCs")
  private int mPendingSNCs;

  @SerializedName(value = "purchases")
  @ColumnInfo(name = "buyerPurchases")
  private int mPurchases;

  @SerializedName(value = "questions")
  @ColumnInfo(name = "buyerQuestions")
  private int mQuestions;

  @SerializedName(value = "recentOffers")
  @ColumnInfo(name = "buyerRecentOffers")
  private int mRecentOffers;

  @SerializedName(value = "savedSearches")
  @ColumnInfo(name = "buyerSavedSearches")
  private int mSavedSearches;

  /**
   * Unlike every other count here, this one has no SerializedName key and no ColumnInfo name, so
   * neither annotation maps it.
   */
  private int mViewedItemsCount;

  public double getBobbucksBalance()
  {
    return mBobbucksBalance;
  }

  public int getClassifiedResponses()
  {
    return mClassifiedResponses;
  }

  public int getFeedbackDue()
  {
    return mFeedbackDue;
  }

  public int getLiveAuctions()
  {
    return mLiveAuctions;
  }

  public int getPayments()
  {
    return mPayments;
  }

  public int getPendingSNCs()
  {
    return mPendingSNCs;
  }

  public int getPurchases()
  {
    return mPurchases;
  }

  public int getQuestions()
  {
    return mQuestions;
  }

  public int getRecentOffers()
  {
    return mRecentOffers;
  }

  public int getSavedSearches()
  {
    return mSavedSearches;
  }

  /**
   * Returns the value last given to setViewedItemsCount; a new object holds 0.
   */
  public int getViewedItemsCount()
  {
    return mViewedItemsCount;
  }

  public void setBobbucksBalance(double bobbucksBalance)
  {
    mBobbucksBalance = bobbucksBalance;
  }

  public void setClassifiedResponses(int classifiedResponses)
  {
    mClassifiedResponses = classifiedResponses;
  }

  public void setFeedbackDue(int feedbackDue)
  {
    mFeedbackDue = feedbackDue;
  }

  public void setLiveAuctions(int liveAuctions)
  {
    mLiveAuctions = liveAuctions;
  }

  public void setPayments(int payments)
  {
    mPayments = payments;
  }

  public void setPendingSNCs(int pendingSNCs)
  {
    mPendingSNCs = pendingSNCs;
  }

  public void setPurchases(int purchases)
  {
    mPurchases = purchases;
  }

  public void setQuestions(int questions)
  {
    mQuestions = questions;
  }

  public void setRecentOffers(int recentOffers)
  {
    mRecentOffers = recentOffers;
  }

  public void setSavedSearches(int savedSearches)
  {
    mSavedSearches = savedSearches;
  }

  public void setViewedItemsCount(int viewedItemsCount)
  {
    mViewedItemsCount = viewedItemsCount;
  }
}
