package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One entry of the buyer's SNC list. Its meta data carries the reference that identifies it and
 * the token that opens its detail.
 */
public class SNC {

    @SerializedName("sncmeta")
    private SncMeta mSncMeta;

    public SncMeta getSncMeta() {
        return mSncMeta;
    }

    public void setSncMeta(final SncMeta sncMeta) {
        this.mSncMeta = sncMeta;
    }
}
