package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dallanor.app.v3.navigation.BuyerNavigator

/** Opens the screens that the payment and order flows hand over to. */
class PaymentAppLauncher {

    companion object {
        /** A new seller's next step: the payment options their buyers may use. */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent().setClassName(activity,
                    "com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity"))
        }

        /** The login screen, for a result with request code [BuyerNavigator.LOGIN_REQUEST]. */
        @JvmStatic
        fun launchLogin(fragment: Fragment) {
            fragment.startActivityForResult(Intent().setClassName(fragment.requireContext(),
                    "com.dallanor.app.v3.feature.login.LoginActivity"), BuyerNavigator.LOGIN_REQUEST)
        }
    }
}
