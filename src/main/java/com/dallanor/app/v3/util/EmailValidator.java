package com.dallanor.app.v3.util;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

/** Checks on what a user typed into a form field. */
public final class EmailValidator {

    private EmailValidator() {
    }

    /** True when value holds at least minLength characters, not counting surrounding blanks. */
    public static boolean hasMinLength(@Nullable String value, int minLength) {
        return value != null && value.trim().length() >= minLength;
    }

    /** The text without its blanks, "" for none; e.g. a phone number "082 000 0101" gives "0820000101". */
    public static String sanitize(@Nullable String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A local mobile number: ten digits starting with 0. */
    public static boolean isValidMobileNumber(CharSequence number) {
        return number != null && number.toString().matches("0\\d{9}");
    }
}
