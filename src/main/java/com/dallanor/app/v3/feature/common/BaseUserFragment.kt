/*
 * Base fragment for screens tied to a user session. Login state comes from SessionManager, and
 * navigateToLogin launches the login flow. The login result is routed to overridable success and
 * cancel hooks.
 */
package com.dallanor.app.v3.feature.common

import android.app.Activity
import android.content.Intent
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.repository.CartRepository
import com.dallanor.app.v3.repository.SessionManager

abstract class BaseUserFragment : BaseFragment() {

    lateinit var cartRepository: CartRepository

    lateinit var userSession: SessionManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the login request
        if (requestCode == 1001) {
            // Any result code other than RESULT_OK, including RESULT_CANCELED, counts as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                onLoginSucceeded()
            } else {
                onLoginCanceled()
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        return userSession.isLoggedIn()
    }

    open fun navigateToLogin() {
        PaymentAppLauncher.launchLogin(this)
    }

    open fun onLoginSucceeded() {}

    open fun onLoginCanceled() {}

    fun logout() {
        // Logout clears the session and the cart before tracking, then resets the menu for the
        // current context.
        userSession.clear()
        cartRepository.clear()
        tracker.track(AnalyticsEvents.logoutEvent())
        trackEvent(AnalyticsEvents.pageEvent("/login/logoutpage"))
        menuHandler.reset(requireContext())
    }
}
