/*
 * Collects the values for a password change: the old password, the new one entered twice, and a
 * token, each set and read through plain accessors. No field has a SerializedName key. Nothing
 * here checks that the two new entries match or that any value is present, so those checks rest
 * with whoever fills the object.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;

public class ChangePassword {

    private String mNewPassword;
    private String mNewPasswordConfirm;
    private String mOldPassword;
    private String mToken;

    public String getNewPassword() {
        return mNewPassword;
    }

    public String getNewPasswordConfirm() {
        return mNewPasswordConfirm;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public String getToken() {
        return mToken;
    }

    public void setNewPassword(String newPassword) {
        mNewPassword = newPassword;
    }

    public void setNewPasswordConfirm(String newPasswordConfirm) {
        mNewPasswordConfirm = newPasswordConfirm;
    }

    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    @NonNull
    public String toString() {
        return "Old password: " + mOldPassword + "\n" +
                "New password " + mNewPassword + "\n" +
                "New password confirm " + mNewPasswordConfirm + "\n" +
                "Token " + mToken;
    }

}
