package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Fee for a category, read from the "fee" key.
 */
public class CategoryFeeResponse
{

  @FieldAlias(value = "fee")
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
