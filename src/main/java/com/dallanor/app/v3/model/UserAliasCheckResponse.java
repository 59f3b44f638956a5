package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The users whose alias matches a looked-up alias; empty when none does.
 */
public class UserAliasCheckResponse {

    @SerializedName("users")
    private List<User> mUsers = new ArrayList<>();

    public List<User> getUsers() {
        return mUsers;
    }

    public void setUsers(List<User> users) {
        mUsers = users;
    }
}
