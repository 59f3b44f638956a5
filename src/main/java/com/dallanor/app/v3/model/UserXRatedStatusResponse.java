/*
 * Gson target that reads one boolean, "allowed", which stays false when the key is absent.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class UserXRatedStatusResponse {
    @SerializedName("allowed") private boolean mAllowed;

    public boolean isAllowed() {
        return mAllowed;
    }

    public void setAllowed(boolean allowed) {
        mAllowed = allowed;
    }
}
