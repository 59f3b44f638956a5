/*
 * Holds three nested objects from one JSON reply, each mapped by Gson through its @SerializedName
 * key; the getters and setters only pass references, so the nested objects stay shared with the
 * caller.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SncDetailResponse {

    /**
     * Stays null when the reply has no "sncmeta" key, as do the other two fields for their keys.
     */
    @SerializedName("sncmeta")
    private SncMeta mSncMeta;

    @SerializedName("sncuserresponse")
    private SncUserResponse mSncUserResponse;

    @SerializedName("trade")
    private Trade mTrade;

    public SncMeta getSncMeta() {
        return mSncMeta;
    }

    public SncUserResponse getSncUserResponse() {
        return mSncUserResponse;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public void setSncMeta(final SncMeta sncMeta) {
        this.mSncMeta = sncMeta;
    }

    public void setSncUserResponse(final SncUserResponse sncUserResponse) {
        this.mSncUserResponse = sncUserResponse;
    }

    public void setTrade(final Trade trade) {
        this.mTrade = trade;
    }
}
