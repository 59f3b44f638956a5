/*
 * Robolectric tests for the account details screen, each run with the driver returned by
 * signedInDriver. openFromSettings opens the screen and waits for both the alias and the mobile
 * number, since the number arrives with the country list's answer. The tests edit fields, tap the
 * action and then check the recorded user request, or check that no request was sent. They also
 * cover the one-time PIN for a changed number and the seller-registration entry, which goes on to
 * payment options.
 */
package com.dallanor.app.v3.feature.settings

import android.widget.EditText
import android.widget.ListView
import com.dallanor.app.v3.model.Country
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account details: the user's details from the server, edited and saved; seller registration. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = signedInDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    private fun openFromSettings(): AccountDetailsActivity {
        // The cast makes the test fail if the setting opens any other screen.
        val details = driver.openSetting("Account details") as AccountDetailsActivity
        // the mobile number comes with the country list's answer
        driver.idleUntil { details.findViewById<EditText>(R.id.aliasInput).text.toString() == "thandi_k"
                && details.findViewById<EditText>(R.id.mobileInput).text.toString() == "0820000101" }
        return details
    }

    /**
     * nextStartedActivity removes the intent it returns; the safe calls give null when no screen
     * was started.
     */
    private fun nextScreen() = shadowOf(driver.app).nextStartedActivity?.component?.className

    @Test
    fun detailsAreShownEditedAndSaved() {
        val details = openFromSettings()
        assertEquals("Thandi", details.findViewById<EditText>(R.id.firstNameInput).text.toString())
        assertEquals("0820000101", details.findViewById<EditText>(R.id.mobileInput).text.toString())

        // the country sheet lists the server's countries; Namibia is picked
        details.findViewById<EditText>(R.id.countryCodeInput).performClick()
        driver.idle()
        val countries = driver.latestDialog().findViewById<ListView>(R.id.spinner)
        // first() throws if Namibia is not among the countries the server sent.
        val namibia = (0 until countries.adapter.count).first { (countries.adapter.getItem(it) as Country).displayName == "Namibia" }
        // The item click is sent with a null view, using the position and the adapter's id for it.
        countries.performItemClick(null, namibia, countries.adapter.getItemId(namibia))
        driver.idle()
        assertEquals("+ 264", details.findViewById<EditText>(R.id.countryCodeInput).text.toString())

        driver.type(details, R.id.aliasInput, "thandi_sells")
        driver.tapAction(details)
        driver.idleUntil { "Your account details were updated" in driver.visibleTexts(details) }
        // single() fails unless exactly one save was recorded.
        val saved = driver.backend.received("/services/v3/user/?").single().requestUrl
        assertEquals("thandi_sells", saved.queryParameter("alias"))
        // Namibia is sent as the country id "147", not as its "+ 264" dialling code.
        assertEquals("147", saved.queryParameter("country"))

        details.findViewById<android.view.View>(R.id.helpButton).performClick()
        assertEquals("com.dallanor.app.v3.feature.settings.support.SupportActivity", nextScreen())
    }

    @Test
    fun aNewMobileNumberIsConfirmedWithAOneTimePin() {
        val details = openFromSettings()
        driver.type(details, R.id.mobileInput, "0831234567")
        driver.tapAction(details)
        // The save request is waited for first, then the PIN screen that follows it.
        driver.idleUntil { driver.backend.received("/services/v3/user/?").isNotEmpty() }
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        val otp = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationActivity", otp.component!!.className)
        // The PIN screen is started with a RESPONSE extra attached.
        assertTrue(otp.hasExtra("RESPONSE"))
        // The backend holds a PIN for 101 once the new number has been saved.
        assertTrue(driver.backend.oneTimePin(101) != null)  // "sent" to the new number

        // the screen turns: the PIN is not asked for again
        details.recreate()
        driver.idle()
        // A null here means the recreated screen started no second PIN screen.
        assertNull(shadowOf(driver.app).peekNextStartedActivity())
    }

    @Test
    fun anEmptyRequiredFieldIsMarkedAndNothingIsSent() {
        val details = openFromSettings()
        driver.type(details, R.id.firstNameInput, "")
        driver.tapAction(details)
        assertEquals("Enter your first name", details.findViewById<EditText>(R.id.firstNameInput).error.toString())
        // The empty field is caught on the device, so no user request is recorded.
        assertTrue(driver.backend.received("/services/v3/user/?").isEmpty())
    }

    @Test
    fun registeringAsASellerSavesTheDetailsThenOpensThePaymentOptions() {
        // The seller-registration intent opens the screen directly rather than through settings.
        val details = driver.start(AccountDetailsActivity::class.java,
                AccountDetailsActivity.createSellerRegistrationIntent(driver.app))
        driver.idleUntil { details.findViewById<EditText>(R.id.aliasInput).text.toString() == "thandi_k"
                && details.findViewById<EditText>(R.id.mobileInput).text.toString() == "0820000101" }
        driver.tapAction(details)
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity", nextScreen())
        // The details are saved exactly once before the payment options screen opens.
        assertEquals(1, driver.backend.received("/services/v3/user/?").size)
    }
}
