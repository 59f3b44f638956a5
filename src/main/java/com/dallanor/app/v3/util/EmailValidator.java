package com.dallanor.app.v3.util;

import android.text.TextUtils;
import android.util.Patterns;

/** Checks of what a user typed into the account forms. */
public final class EmailValidator {

    private EmailValidator() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A local mobile number: ten digits starting with 0. */
    public static boolean isValidMobileNumber(CharSequence number) {
        return number != null && number.toString().matches("0\\d{9}");
    }
}
