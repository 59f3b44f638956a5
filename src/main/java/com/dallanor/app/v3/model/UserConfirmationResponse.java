package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * Holds the User returned under the key "user".
 */
public class UserConfirmationResponse {

    @FieldAlias("user") private User mUser;

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

}
