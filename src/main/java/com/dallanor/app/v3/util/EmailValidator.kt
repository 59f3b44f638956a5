package com.dallanor.app.v3.util

/** Checks and clean-ups of the text a user types into forms. */
object EmailValidator {

    /** The text without its blanks, "" for none; e.g. a phone number "082 000 0101" gives "0820000101". */
    @JvmStatic
    fun sanitize(text: String?): String = text?.replace("\\s".toRegex(), "") ?: ""
}
