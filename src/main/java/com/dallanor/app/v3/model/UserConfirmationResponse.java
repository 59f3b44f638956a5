/*
 * Gson target for a response whose "user" object becomes a User; no other key is read.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class UserConfirmationResponse {

    @SerializedName("user") private User mUser;

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

}
