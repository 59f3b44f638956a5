package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

/** Checks on what a user typed into a form field. */
public final class EmailValidator {

    private EmailValidator() {
    }

    /** True when value holds at least minLength characters, not counting surrounding blanks. */
    public static boolean hasMinLength(@Nullable String value, int minLength) {
        return value != null && value.trim().length() >= minLength;
    }
}
