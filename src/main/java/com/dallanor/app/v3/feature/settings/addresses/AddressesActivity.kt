/*
 * Shows the shipping-address screen, either as a settings page or for choosing an address during
 * checkout. createCheckoutIntent adds the boolean extra, and onCreate reads it through
 * readCheckoutExtra before doing anything else. That flag decides which fragment variant is added
 * and whether hideableView is hidden. The fragment is added only on first creation, so after
 * recreation the restored one is kept.
 */
package com.dallanor.app.v3.feature.settings.addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.databinding.SettingsAddressesActivityBinding

class AddressesActivity : BaseActivity() {
    /**
     * Stays false unless the launching intent carries the extra, so a createIntent launch always
     * opens the settings variant.
     */
    private var isCheckingOut: Boolean = false

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddressesActivity::class.java)
        }

        @JvmStatic
        fun createCheckoutIntent(context: Context): Intent {
            return Intent(context, AddressesActivity::class.java)
                    .putExtra("EXTRA_IS_CHECKING_OUT", true)
        }
    }

    override fun getTrackingPath(): String {
        return "/settings/shippingaddresses/view"
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every item unconsumed, so it is passed on to the hosted fragment,
        // which handles the add-address action.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(false)

        val context = this
        val binding: SettingsAddressesActivityBinding = DataBindingUtil.setContentView(context, R.layout.settings_addresses_activity)
        // Must come before the fragment is built and before the visibility check, because both
        // read isCheckingOut.
        readCheckoutExtra()
        if (isFirstCreate(savedInstanceState)) {
            val fragmentFactory: AddressesFragment.FragmentFactory = AddressesFragment.FragmentFactory
            val fragment: Fragment = fragmentFactory.createFragment(isCheckingOut)
            // The same container takes the edit form that the list opens in place.
            addFragmentIfAbsent(
                    R.id.settings_option_container,
                    fragment,
                    fragmentFactory.tag
            )
        }
        // Hidden for logged-in users picking an address during checkout
        if (isCheckingOut && isLoggedIn) {
            val contentBinding = binding.includedLayout
            contentBinding.hideableView.setVisibility(View.GONE)
        }
    }

    private fun readCheckoutExtra() {
        val intent: Intent? = getIntent()
        if (intent != null) {
            // If the extra is absent, this yields false.
            this.isCheckingOut = intent.getBooleanExtra(
                    "EXTRA_IS_CHECKING_OUT",
                    false
            )
        }
    }
}
