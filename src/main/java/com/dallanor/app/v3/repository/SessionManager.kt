package com.dallanor.app.v3.repository

import android.content.SharedPreferences
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.ApiResultCallAdapterFactory

/**
 * The login session: the token that the backend hands out (response header
 * [com.dallanor.app.v3.network.ApiResultCallAdapterFactory.SESSION_TOKEN_HEADER]) and that every
 * request carries back. A user is logged in while a token is held.
 */
class SessionManager(private val preferences: SharedPreferences) {

    val token: String?
        get() = preferences.getString(KEY_TOKEN, null)

    fun isLoggedIn(): Boolean = token != null

    fun isValid(): Boolean = isLoggedIn()

    /** An answer without a token leaves the session as it is. */
    fun updateSession(token: String?) {
        if (token != null) {
            preferences.edit().putString(KEY_TOKEN, token).apply()
        }
    }

    /** The agree action of the adult-content terms is for a signed-in user only. */
    fun isAgreeMenuHidden(): Boolean = !isLoggedIn()

    /**
     * After the email address or password changed: the session is dropped, and the user signs in
     * again with the new details.
     */
    fun refresh() = clear()

    /** Keeps the token that a successful login answer carries. */
    fun saveSession(resource: Resource<*>) {
        updateSession(resource.headers?.get(ApiResultCallAdapterFactory.SESSION_TOKEN_HEADER))
    }

    fun clear() {
        preferences.edit().remove(KEY_TOKEN).apply()
    }

    companion object {
        private const val KEY_TOKEN = "session_token"
    }
}
