/*
 * Holds the four inputs of a finance calculation as strings and compares them by value. equals and
 * hashCode use the same four fields, so two requests built from the same text are equal and hash
 * alike, in collections as well.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.Nullable;

import java.util.Objects;
/**
 * The inputs of a finance calculation, kept as the text sent in the query. Two requests with the
 * same four values are equal, so an unchanged calculation is not requested again.
 */
public class FinanceCalculatorRequest {

    private String mDeposit;

    private String mInterestRate;

    private String mYears;

    private String mLoanAmount;

    public String getDeposit() {
        return mDeposit;
    }

    public String getInterestRate() {
        return mInterestRate;
    }

    public String getYears() {
        return mYears;
    }

    public String getLoanAmount() {
        return mLoanAmount;
    }

    public void setDeposit(String deposit) {
        mDeposit = deposit;
    }

    public void setInterestRate(String interestRate) {
        mInterestRate = interestRate;
    }

    public void setYears(String years) {
        mYears = years;
    }

    public void setLoanAmount(String loanAmount) {
        mLoanAmount = loanAmount;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, and it accepts subclasses, which are then
        // compared on these four fields only.
        if (!(o instanceof FinanceCalculatorRequest)) {
            return false;
        }
        FinanceCalculatorRequest other = (FinanceCalculatorRequest) o;
        // Objects.equals counts two nulls as equal, so two new requests with no values set are
        // equal; "5" and "5.0" are different strings and so different requests.
        return Objects.equals(mDeposit, other.mDeposit)
                && Objects.equals(mInterestRate, other.mInterestRate)
                && Objects.equals(mYears, other.mYears)
                && Objects.equals(mLoanAmount, other.mLoanAmount);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always give the same
        // hash.
        return Objects.hash(mDeposit, mInterestRate, mYears, mLoanAmount);
    }
}
