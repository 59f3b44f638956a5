/*
 * Checks where each option of the settings menu leads. setUp marks the terms as accepted in
 * preferences before any screen starts, and a test signs in by giving the session manager a
 * session. After each tap, nextScreen takes the next activity the application recorded as started,
 * and fails when there is none. The signed-in test goes from the My area into the menu, then
 * through every option, the terms, the toolbar search and sign out. The signed-out test starts the
 * menu directly.
 */
package com.dallanor.app.v3.feature.settings

import android.content.Intent
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings menu, reached from the My area: each option opens its screen; sign in and out. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    private lateinit var driver: AppDriver
    /**
     * A getter, so each use reaches the graph of the application that setUp's new driver created
     * for this test.
     */
    private val session get() = (driver.app as BobeApplication).graph.sessionManager

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit() writes synchronously, so the flag is stored before any activity reads it.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * nextStartedActivity removes the intent it returns, so repeated calls walk through the
     * started screens in order, and null means no more.
     */
    private fun nextScreen(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    @Test
    fun theMyAreasSettingsRowOpensTheMenuWhoseOptionsOpenTheirScreens() {
        session.updateSession("shopper-session")
        val my = driver.openMyArea()
        driver.clickText(my.window.decorView, "Settings")
        val settings = driver.followNext() as SettingsActivity

        // linkedMapOf keeps insertion order, so the options are tapped in menu order. The values
        // are class names relative to the settings package and are joined to it below.
        val screens = linkedMapOf(
                "Account details" to "accountdetails.AccountDetailsActivity",
                "Delivery addresses" to "addresses.AddressesActivity",
                "Change email address" to "changeemailaddress.ChangeEmailAddressActivity",
                "Change password" to "changepassword.ChangePasswordActivity",
                "Saved cards" to "savedcards.SavedCardsActivity",
                "Email alerts" to "emailalerts.EmailAlertsActivity",
                "Newsletters" to "newsletters.NewslettersActivity",
                "Notifications" to "notifications.NotificationSettingsActivity",
                "Adult content" to "xrated.XRatedActivity",
                "Help and support" to "support.SupportActivity")
        for ((option, screen) in screens) {
            driver.clickText(settings.window.decorView, option)
            // The option is the assertion message, so a failure names the row that opened the
            // wrong screen; each click's intent is consumed before the next click.
            assertEquals(option, "com.dallanor.app.v3.feature.settings.$screen", nextScreen().component!!.className)
        }
        // the site's terms open to be read, not accepted
        driver.clickText(settings.window.decorView, "Terms and conditions")
        val terms = nextScreen()
        assertEquals(TermsAndConditionsActivity::class.java.name, terms.component!!.className)
        // The extra is read with false as its default, so it must be present and true for
        // view-only mode.
        assertTrue(terms.getBooleanExtra("com.dallanor.app.v3.feature.termsandconditions.IS_ONLY_VIEWING", false))

        // the toolbar's search
        shadowOf(settings).clickMenuItem(R.id.action_search)
        assertEquals("com.dallanor.app.v3.feature.search.SearchActivity", nextScreen().component!!.className)

        driver.clickText(settings.window.decorView, "Sign out")
        // No idle comes between the tap and this check, so signing out clears the session at once,
        // before home is started.
        assertFalse(session.isLoggedIn())
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun signedOutTheMenuOffersToSignIn() {
        val settings = driver.start(SettingsActivity::class.java, SettingsActivity.createIntent(driver.app))

        driver.clickText(settings.window.decorView, "Sign in")
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity", nextScreen().component!!.className)
        assertTrue("Sign out" !in driver.visibleTexts(settings))
    }
}
