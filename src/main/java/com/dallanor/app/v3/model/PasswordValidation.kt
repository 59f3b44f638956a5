/*
 * Checks a password against three rules: at least eight characters, at least one digit and at
 * least one uppercase letter. Each result is kept in its own flag. Call configure with the
 * password, then read the flags or isPasswordValid, and use reset to clear them.
 */
package com.dallanor.app.v3.model

import java.util.regex.Pattern

class PasswordValidation {
    private var mContainsEnoughCharacters = false
    private var mContainsOneNumber = false
    private var mContainsUpperCase = false
    private fun setContainsEnoughCharacters(containsEnoughCharacters: Boolean) {
        mContainsEnoughCharacters = containsEnoughCharacters
    }

    private fun setContainsOneNumber(containsOneNumber: Boolean) {
        mContainsOneNumber = containsOneNumber
    }

    private fun setContainsUpperCase(containsUpperCase: Boolean) {
        mContainsUpperCase = containsUpperCase
    }

    fun configure(password: String?) {
        // A null or empty password returns early and leaves the flags from the previous configure
        // call as they were, so call reset first if stale results matter.
        if (password == null || password.isEmpty()) {
            return
        }
        setContainsEnoughCharacters(password.length >= 8)
        val hasNumbers = Pattern.compile("[0-9]")
        val matcher = hasNumbers.matcher(password)
        setContainsOneNumber(matcher.find())
        val lowerCasePassword = password.lowercase()
        // Uppercase is found by comparison: "abC1" lowercases to "abc1", which differs, so the
        // flag is true, while "abc1" stays unchanged and gives false.
        setContainsUpperCase(password != lowerCasePassword)
    }

    fun containsEnoughCharacters(): Boolean {
        return mContainsEnoughCharacters
    }

    fun containsOneNumber(): Boolean {
        return mContainsOneNumber
    }

    fun containsUpperCase(): Boolean {
        return mContainsUpperCase
    }

    val isPasswordValid: Boolean
        get() = mContainsUpperCase && mContainsEnoughCharacters && mContainsOneNumber

    fun reset() {
        setContainsOneNumber(false)
        setContainsUpperCase(false)
        setContainsEnoughCharacters(false)
    }
}
