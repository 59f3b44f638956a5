/*
 * Gson target holding only the voucher account balance from the "balance" key, read as a double.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class VoucherAccountBalanceResponse {

    @SerializedName("balance") private double mBalance;

    public double getBalance() {
        return mBalance;
    }

    public void setBalance(double balance) {
        mBalance = balance;
    }

}
