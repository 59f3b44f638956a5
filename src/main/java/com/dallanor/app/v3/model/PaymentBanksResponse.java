/*
 * Gson target for a banks array; the no-arg constructor keeps the empty initial list when that key
 * is missing.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
public class PaymentBanksResponse {
    @SerializedName("banks")
    private ArrayList<Bank> mBanks = new ArrayList<Bank>();

    public PaymentBanksResponse() {
    }

    public ArrayList<Bank> getBanks() {
        return mBanks;
    }

    public void setBanks(ArrayList<Bank> pBanks) {
        mBanks = pBanks;
    }
}
