package com.dallanor.app.v3.util

import android.content.Context
import com.dallanor.app.R

/** The app's settings and small flags, kept in its SharedPreferences. */
class PreferencesUtils(private val context: Context) {

    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun hasAcceptedTerms(): Boolean = preferences.getBoolean(KEY_ACCEPTED_TERMS, false)

    /** Where the REST API is: the "api_base_url" setting, else the built-in address. */
    fun getApiBaseUrl(): String =
            preferences.getString(KEY_API_BASE_URL, null) ?: context.getString(R.string.api_base_url)

    companion object {
        const val FILE_NAME = "dallanor_preferences"
        const val KEY_ACCEPTED_TERMS = "user_accepted_terms"
        const val KEY_API_BASE_URL = "api_base_url"
    }
}
