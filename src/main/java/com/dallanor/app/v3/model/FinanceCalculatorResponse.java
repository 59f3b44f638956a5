package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Result of a finance calculation for a trade: the monthly repayment and the total paid over the
 * term.
 */
public class FinanceCalculatorResponse {

    @SerializedName("monthlyRepayment")
    private double mMonthlyRepayment;

    @SerializedName("totalRepayment")
    private double mTotalRepayment;

    public double getMonthlyRepayment() {
        return mMonthlyRepayment;
    }

    public double getTotalRepayment() {
        return mTotalRepayment;
    }

    public void setMonthlyRepayment(double monthlyRepayment) {
        mMonthlyRepayment = monthlyRepayment;
    }

    public void setTotalRepayment(double totalRepayment) {
        mTotalRepayment = totalRepayment;
    }
}
