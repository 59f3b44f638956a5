/*
 * Robolectric tests for registration and the forgotten-password form, run against the driver's
 * fake backend. fillIn waits for the form's country code, fills the five fields and taps register.
 * The PIN screen is not run; the test hands its OTP_VERIFIED result straight back to the
 * registration screen, and a taken address leads to the failure text on the email confirmation
 * screen. The reset test submits the form three times: empty, with an unknown address, and with a
 * known one.
 */
package com.dallanor.app.v3.feature.registration

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.forgotpassword.ForgotPasswordActivity
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Registering (with its PIN and the "confirm your email" screen) and asking for a password reset. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * The wait runs first so the form is filled and sent only once the country code reads "+ 27".
     */
    private fun fillIn(registration: RegistrationActivity, email: String) {
        driver.idleUntil { registration.findViewById<TextView>(R.id.countryCode).text.toString() == "+ 27" }
        mapOf(R.id.firstNameInput to "Zanele", R.id.lastNameInput to "Ndlovu", R.id.emailInput to email,
                R.id.mobileInput to "0821234567", R.id.passwordInput to "Secret#2024").forEach { (id, value) ->
            registration.findViewById<EditText>(id).setText(value)
        }
        // Registering is a menu action, so it is tapped through the shadow's clickMenuItem rather
        // than a button.
        shadowOf(registration).clickMenuItem(R.id.action_register)
    }

    @Test
    fun registeringConfirmsThePinAndShowsTheConfirmYourEmailScreen() {
        val registration = driver.start(RegistrationActivity::class.java, RegistrationActivity.getCallingIntent(driver.app))
        driver.idleUntil { "Daily deals" in driver.visibleTexts(registration) }
        driver.clickText(registration.window.decorView, "Daily deals")  // unsubscribes
        fillIn(registration, "zanele@example.test")

        // The condition assigns to this outer variable because nextStartedActivityForResult
        // removes what it returns, so the intent has to be kept by the call that finds it.
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        driver.idleUntil { started = shadowOf(registration).nextStartedActivityForResult; started != null }
        // single() fails unless exactly one registration request was recorded.
        val request = driver.backend.received("/services/v3/user/?").single().requestUrl!!
        assertEquals("zanele@example.test", request.queryParameter("emailAddress"))
        // The country travels as an id string, not as the "+ 27" dialling code shown on the form.
        assertEquals("193", request.queryParameter("country"))
        // Daily deals was cleared above, so only NEWSLETTER is left in the mail-list parameter.
        assertEquals("NEWSLETTER", request.queryParameter("symbolicMailList"))
        assertEquals(OneTimePinConfirmationActivity::class.java.name, started!!.intent.component!!.className)

        // Handing back OTP_VERIFIED takes the place of entering the PIN on the confirmation
        // screen.
        shadowOf(registration).receiveResult(started!!.intent, LoginActivity.OTP_VERIFIED, null)
        // The cast makes the test fail if any other screen was started next.
        val confirmation = driver.followNext() as EmailConfirmationActivity
        assertTrue("Please confirm your email address to enjoy all features." in driver.visibleTexts(confirmation))

        val recentlyViewed = confirmation.findViewById<TextView>(R.id.recentlyViewedMessage)
        (recentlyViewed.text as Spanned).getSpans(0, recentlyViewed.text.length, ClickableSpan::class.java)
                .single().onClick(recentlyViewed)
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTakenEmailAddressEndsOnTheUnableToConfirmScreen() {
        val registration = driver.start(RegistrationActivity::class.java, RegistrationActivity.getCallingIntent(driver.app))
        fillIn(registration, "thandi@example.test")
        // peekNextStartedActivity leaves the intent in place, so followNext can still take it.
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        val confirmation = driver.followNext() as EmailConfirmationActivity
        assertTrue("Oh Dear! We were unable to confirm your account." in driver.visibleTexts(confirmation))
    }

    @Test
    fun aPasswordResetIsRequestedForTheEnteredAddress() {
        val reset = driver.start(ForgotPasswordActivity::class.java, ForgotPasswordActivity.createIntent(driver.app))
        val email = reset.findViewById<EditText>(R.id.emailInput)
        // The first submit has an empty field, the second an unknown address, and each waits for
        // its own message.
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        driver.idleUntil { "Please enter your email address." in driver.visibleTexts(reset) }
        email.setText("nobody@example.test")
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        driver.idleUntil { "No account uses this email address." in driver.visibleTexts(reset) }

        email.setText("thandi@example.test")
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        driver.idleUntil {
            // The null check keeps the condition false while no dialog exists, before latestDialog
            // is reached.
            org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && "We have emailed you a link to reset your password." in driver.visibleTexts(driver.latestDialog())
        }
        // The recorded path has the "@" percent-encoded as %40, and exactly one request went out
        // for this address.
        assertEquals(1, driver.backend.received("/services/v3/user/password?emailAddress=thandi%40example.test").size)
    }
}
