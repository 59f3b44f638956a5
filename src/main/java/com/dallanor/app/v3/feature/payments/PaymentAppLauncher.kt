package com.dallanor.app.v3.feature.payments

import androidx.fragment.app.Fragment
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.navigation.BuyerNavigator

/** Opens the screens that the payment and order flows hand over to. */
class PaymentAppLauncher {

    companion object {
        /** The login screen, for a result with request code [BuyerNavigator.LOGIN_REQUEST]. */
        @JvmStatic
        fun launchLogin(fragment: Fragment) {
            fragment.startActivityForResult(LoginActivity.getCallingIntent(fragment.requireContext()),
                    BuyerNavigator.LOGIN_REQUEST)
        }
    }
}
