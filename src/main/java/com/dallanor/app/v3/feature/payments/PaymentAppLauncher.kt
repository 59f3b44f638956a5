package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressActivity
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.navigation.BuyerNavigator

/** Opens the screens that the payment and order flows hand over to. */
class PaymentAppLauncher {

    companion object {
        /** The login screen, for a result with request code [BuyerNavigator.LOGIN_REQUEST]. */
        @JvmStatic
        fun launchLogin(fragment: Fragment) {
            fragment.startActivityForResult(Intent().setClassName(fragment.requireContext(),
                    "com.dallanor.app.v3.feature.login.LoginActivity"), BuyerNavigator.LOGIN_REQUEST)
        }

        /** The address form answers [fragment] under these codes (AddressesFragment.onActivityResult). */
        private const val EDIT_ADDRESS_REQUEST = 1
        private const val ADD_ADDRESS_REQUEST = 2

        @JvmStatic
        fun launchAddAddress(activity: Activity, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.newAddressIntent(activity), ADD_ADDRESS_REQUEST)

        /** In checkout the form closes once the address is saved. */
        @JvmStatic
        fun launchAddAddressForCheckout(activity: Activity, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.noAddressesIntent(activity), ADD_ADDRESS_REQUEST)

        @JvmStatic
        fun launchEditAddress(activity: Activity, address: Address, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.editAddressIntent(activity, address), EDIT_ADDRESS_REQUEST)

        @JvmStatic
        fun launchEditAddressForCheckout(activity: Activity, address: Address, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.checkoutAddressIntent(activity, address),
                        EDIT_ADDRESS_REQUEST)
    }
}
