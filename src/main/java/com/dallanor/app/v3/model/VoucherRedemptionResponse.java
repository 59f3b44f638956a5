/*
 * Gson target for a voucher redemption reply, holding the "amount" and "balance" values as
 * doubles; each stays 0.0 when its key is missing.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class VoucherRedemptionResponse {

    @SerializedName("amount") private double mAmount;

    @SerializedName("balance") private double mBalance;

    public double getAmount() {
        return mAmount;
    }

    public double getBalance() {
        return mBalance;
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
    }

    public void setBalance(double balance) {
        this.mBalance = balance;
    }

}
