/*
 * Gson target for a voucher account page: a balance and a list of VoucherTransaction entries, plus
 * the paging fields from PaginatedResponse.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class VoucherAccountResponse extends PaginatedResponse {

    @SerializedName("balance") private double mBalance;

    @SerializedName("transactions") private List<VoucherTransaction> mTransactions;

    /**
     * Starts with an empty list, so a body without "transactions" leaves the list empty, not null.
     */
    public VoucherAccountResponse() {
        mTransactions = new ArrayList<>();
    }

    public double getBalance() {
        return mBalance;
    }

    public List<VoucherTransaction> getTransactions() {
        return mTransactions;
    }

    public void setBalance(double balance) {
        mBalance = balance;
    }

    public void setTransactions(List<VoucherTransaction> transactions) {
        mTransactions = transactions;
    }

}
