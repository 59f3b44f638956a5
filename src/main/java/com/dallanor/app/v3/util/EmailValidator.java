package com.dallanor.app.v3.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import java.util.List;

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
    }

    public static boolean isValidEmail(@Nullable String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValid(@Nullable String email) {
        return isValidEmail(email);
    }

    /** A South African mobile number: ten digits starting with 0, or 27 and nine digits. */
    public static boolean isValidMobileNumber(@Nullable String mobile) {
        return mobile != null && mobile.replace(" ", "").matches("(0|\\+?27)[6-8]\\d{8}");
    }

    public static String join(List<String> values) {
        return TextUtils.join(",", values);
    }

    /** The plain text of a server's HTML snippet, e.g. "Sent from <b>Cape Town</b>" as "Sent from Cape Town". */
    public static String format(String html) {
        return fromHtml(html).toString().trim();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
