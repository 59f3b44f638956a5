/*
 * Settings host that reacts to SettingsOption choices arriving through
 * SettingsOptionListener.onOptionSelected. On a phone each option launches its own screen through
 * menuHandler. On a tablet the chosen option's fragment replaces the content of
 * settings_fragment_container, and on first create the pane is pre-filled with account details for
 * a logged-in user or with help otherwise. isTwoPane is read from resources on each access, so
 * onCreate, onOptionsItemSelected and onOptionSelected all make the same phone-or-tablet decision.
 */
package com.dallanor.app.v3.feature.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsFragment
import com.dallanor.app.v3.feature.settings.changeemailaddress.ChangeEmailAddressFragment
import com.dallanor.app.v3.feature.settings.changepassword.ChangePasswordFragment
import com.dallanor.app.v3.feature.settings.emailalerts.EmailAlertsFragment
import com.dallanor.app.v3.feature.settings.newsletters.NewslettersFragment
import com.dallanor.app.v3.feature.settings.notifications.NotificationSettingsFragment
import com.dallanor.app.v3.feature.settings.savedcards.SavedCardsFragment
import com.dallanor.app.v3.feature.settings.support.SupportFragment
import com.dallanor.app.v3.feature.settings.xrated.XRatedFragment
import javax.inject.Inject
import com.dallanor.app.v3.repository.SessionManager

class SettingsActivity : BaseActivity(), SettingsOptionListener {
    companion object {
        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }

        /**
         * This one name is used both to instantiate the fragment through the FragmentFactory and
         * as its tag.
         */
        private const val ADDRESSES_FRAGMENT = "com.dallanor.app.v3.feature.settings.addresses.AddressesFragment"

    }

    /**
     * Read only in onCreate, to pick which pane a tablet shows first.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /** The tablet layout shows the options and the chosen option's pane side by side. */
    private val isTwoPane: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    /**
     * Used on a phone: each option opens its own screen through menuHandler.
     */
    private fun openOptionInActivity(option: SettingsOption) {
        // Each SettingsOption maps to exactly one menuHandler call. A new option needs a branch
        // both here and in showOptionFragment.
        when (option) {
            SettingsOption.ADDRESSES -> menuHandler.openAddresses(this)
            SettingsOption.ACCOUNT_DETAILS -> menuHandler.openAccountDetails(this)
            SettingsOption.CHANGE_EMAIL -> menuHandler.openChangeEmail(this)
            SettingsOption.CHANGE_PASSWORD -> menuHandler.openChangePassword(this)
            SettingsOption.HELP_AND_SUPPORT -> menuHandler.openHelp(this)
            SettingsOption.NEWSLETTERS -> menuHandler.openNewsletters(this)
            SettingsOption.NOTIFICATIONS -> menuHandler.openNotifications(this)
            SettingsOption.TERMS_VIEWING -> menuHandler.openTerms(this, true)
            SettingsOption.X_RATED -> menuHandler.openXRated(this)
            SettingsOption.SAVED_CARDS -> menuHandler.openSavedCards(this)
            SettingsOption.EMAIL_ALERTS -> menuHandler.openEmailAlerts(this)
        }
    }

    /**
     * Used on a tablet: options show as fragments in settings_fragment_container,
     * except TERMS_VIEWING, which still opens its own screen. Each tag is passed to
     * replaceFragment, so changing one changes how that fragment is found later.
     */
    private fun showOptionFragment(option: SettingsOption) {
        when (option) {
            // the address book's area opens by name until it is in the build
            SettingsOption.ADDRESSES -> showFragment(
                supportFragmentManager.fragmentFactory.instantiate(classLoader, ADDRESSES_FRAGMENT),
                ADDRESSES_FRAGMENT
            )
            SettingsOption.ACCOUNT_DETAILS -> showFragment(
                AccountDetailsFragment.newInstance(),
                "com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsFragment"
            )
            SettingsOption.CHANGE_EMAIL -> showFragment(
                ChangeEmailAddressFragment.newInstance(true),
                "com.dallanor.app.v3.feature.settings.changeemailaddress.ChangeEmailAddressFragment"
            )
            SettingsOption.CHANGE_PASSWORD -> showFragment(
                ChangePasswordFragment.newInstance(),
                "com.dallanor.app.ChangePasswordFragment"
            )
            SettingsOption.HELP_AND_SUPPORT -> showFragment(
                SupportFragment.newFragment(),
                "com.dallanor.app.v3.feature.settings.support.SupportFragment"
            )
            SettingsOption.NEWSLETTERS -> showFragment(
                NewslettersFragment.createFragment(),
                "com.dallanor.app.v3.feature.settings.newsletters.NewslettersFragment"
            )
            SettingsOption.NOTIFICATIONS -> showFragment(
                NotificationSettingsFragment.createFragment(),
                "NotificationSettingsFragment.TAG"
            )
            // This branch opens a separate screen instead of calling showFragment, so the current
            // pane stays in place behind it.
            SettingsOption.TERMS_VIEWING -> menuHandler.openTerms(this, true)
            SettingsOption.X_RATED -> showFragment(
                XRatedFragment.newFragment(),
                "com.dallanor.app.v3.feature.settings.xrated.XRatedFragment"
            )
            // Unlike the other branches, this tag comes from the fragment's own javaClassName.
            SettingsOption.SAVED_CARDS -> showFragment(
                SavedCardsFragment.newInstance(),
                SavedCardsFragment.javaClassName
            )
            SettingsOption.EMAIL_ALERTS -> {
                showFragment(
                    EmailAlertsFragment.newInstance(),
                    "EmailAlertsFragment"
                )
            }
        }
    }

    /**
     * Hiding the keyboard first keeps a keyboard opened by the previous pane's input from covering
     * the new pane.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        hideKeyboard(this)
        replaceFragment(R.id.settings_fragment_container, fragment, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The default menu is enabled only on a phone; onOptionsItemSelected follows the same rule.
        defaultMenuEnabled = !isTwoPane
        setContentView(R.layout.settings_activity)

        // Pre-selection happens only when isFirstCreate reports true, so a recreated activity does
        // not replace its pane again.
        if (isFirstCreate(savedInstanceState)) {
            if(isTwoPane) {
                if(sessionManager.isLoggedIn()) {
                    // This goes through onOptionSelected, which on a tablet calls
                    // showOptionFragment, the same way a user selection does.
                    onOptionSelected(SettingsOption.ACCOUNT_DETAILS)
                }
                else {
                    onOptionSelected(SettingsOption.HELP_AND_SUPPORT)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On a tablet this returns false without calling super, so menu items are not handled here.
        return (!isTwoPane && super.onOptionsItemSelected(item))
    }

    /**
     * Every selection is routed by isTwoPane. For example, NEWSLETTERS becomes a fragment swap on
     * a tablet but an openNewsletters call on a phone.
     */
    override fun onOptionSelected(option: SettingsOption) {
        if (isTwoPane) {
            showOptionFragment(option)
        } else {
            openOptionInActivity(option)
        }
    }

    override fun getTrackingPath(): String = "/settings"
}
