/*
 * Reads one fee amount from the JSON key "fee" as a double.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class CategoryFeeResponse
{

  @SerializedName(value = "fee")
  private double mFee;

  public double getFee()
  {
    return mFee;
  }

  public void setFee(double fee)
  {
    mFee = fee;
  }
}
