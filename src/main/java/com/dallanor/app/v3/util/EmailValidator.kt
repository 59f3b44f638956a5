package com.dallanor.app.v3.util

import android.text.Html
import android.text.Spanned
import android.util.Patterns

/** Checks and shapes the text that users type into the account forms. */
object EmailValidator {

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    @JvmStatic
    fun isValid(email: String?): Boolean = isValidEmail(email)

    /** A South African mobile number: ten digits starting with 0, or 27 and nine digits. */
    @JvmStatic
    fun isValidMobileNumber(mobile: String?): Boolean =
            mobile != null && mobile.replace(" ", "").matches(Regex("(0|\\+?27)[6-8]\\d{8}"))

    @JvmStatic
    fun join(values: List<String>): String = values.joinToString(",")

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
