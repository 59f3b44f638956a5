package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Holds only a balance, which is 0.0 until set.
 */
public class VoucherAccountBalanceResponse {

    @FieldAlias("balance") private double mBalance;

    public double getBalance() {
        return mBalance;
    }

    public void setBalance(double balance) {
        mBalance = balance;
    }

}
