/*
 * Builds intents that open an address add-or-edit screen, and sets that screen up. The companion
 * factories pick a mode only by the extras they attach. onCreate reads just the FROM_MAO_OR_BID
 * flag, hiding part of the included user-details layout when that flag is set and the user is
 * logged in. Menu handling is off twice: through setDefaultMenuEnabled(false) and by declining
 * every item selection.
 */
package com.dallanor.app.v3.feature.settings.addresses.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.UserDetailsIncludeBinding
import com.dallanor.app.databinding.SettingsAddressEditActivityBinding
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.Address
import org.parceler.Parcels

class EditAddressActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newAddressIntent(aContext: Context): Intent {
            return Intent(aContext, EditAddressActivity::class.java)
        }

        @JvmStatic
        fun editAddressIntent(aContext: Context, aAddress: Address): Intent {
            // The address is wrapped with Parceler, so a reader must unwrap this extra with
            // Parcels.unwrap rather than read it as a plain Parcelable.
            return Intent(aContext, EditAddressActivity::class.java)
                .putExtra("com.dallanor.app.v3.ADDRESS", Parcels.wrap(aAddress))
        }

        @JvmStatic
        fun noAddressesIntent(aContext: Context): Intent {
            return Intent(aContext, EditAddressActivity::class.java)
                .putExtra("com.dallanor.app.FROM_MAO_OR_BID", true)
        }

        @JvmStatic
        fun checkoutAddressIntent(aContext: Context, aAddress: Address): Intent {
            // This uses the same address key as editAddressIntent, plus a checkout flag.
            return Intent(aContext, EditAddressActivity::class.java)
                .putExtra("com.dallanor.app.v3.ADDRESS", Parcels.wrap(aAddress))
                .putExtra("EXTRA_IS_CHECKING_OUT", true)
        }
    }

    var viewModelFactory: ViewModelProvider.Factory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaultMenuEnabled(false)

        val binding = DataBindingUtil.setContentView<SettingsAddressEditActivityBinding>(
            this,
            R.layout.settings_address_edit_activity
        )
        // Hidden for logged-in users who arrive here from a MAO or bid flow
        binding.content?.let { content: UserDetailsIncludeBinding ->
            content.hideableView.apply {
                // Both checks must pass. A missing extra defaults to false, and a true flag with a
                // logged-out user still leaves the view VISIBLE.
                visibility = if (intent.getBooleanExtra("com.dallanor.app.FROM_MAO_OR_BID", false)
                        && isLoggedIn()
                ) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getTrackingPath() = "/settings/shippingaddresses/edit"

    /**
     * Returns false for every item without calling the superclass, so this activity handles no
     * menu selection itself.
     */
    override fun onOptionsItemSelected(aMenuItem: MenuItem) = false
}
