/*
 * Opens the help-and-support and adult-content settings screens as a signed-in user. The support
 * tests wait for the contact details to load, in portrait and in landscape. They also check that
 * tapping the number or the email link starts a dial or sendto intent. The adult-content test
 * reads the saved choice, changes it with a POST and accepts the terms on their own screen. It
 * then shuts the stub down to see the switch go back when a save fails.
 */
package com.dallanor.app.v3.feature.settings

import android.content.Intent
import android.widget.CompoundButton
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.settings.xrated.TermsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Help and support's contact details; the adult-content choice and its terms. */
@RunWith(RobolectricTestRunner::class)
class SupportAndAdultContentTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = signedInDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun supportShowsTheContactDetailsAndCallsOrMails() {
        val screen = driver.openSetting("Help and support")
        // The details arrive from the backend, so the test waits for the phone number before
        // reading the opening hours.
        driver.idleUntil { "0860 000 111" in driver.visibleTexts(screen) }
        assertTrue("Monday to Friday: 08:00 - 17:00" in driver.visibleTexts(screen))

        driver.clickText(screen.window.decorView, "0860 000 111")
        val call = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        // The tel: URI keeps the number exactly as shown, spaces included.
        assertEquals("tel:0860 000 111", call.data.toString())

        driver.clickText(screen.window.decorView, "Email us")
        val mail = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@auction.example", mail.data.toString())
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeSupportShowsTheContactDetails() {
        // Run with the landscape qualifier, so landscape resources are used; only the phone number
        // is checked.
        val screen = driver.openSetting("Help and support")
        driver.idleUntil { "0860 000 111" in driver.visibleTexts(screen) }
    }

    @Test
    fun adultContentIsAllowedAndItsTermsAccepted() {
        val screen = driver.openSetting("Adult content")
        // Opening the screen first fetches the current setting, and the extra idle lets that
        // answer reach the switch before isChecked is read.
        driver.idleUntil { driver.backend.received("/services/v3/user/xrated").isNotEmpty() }
        driver.idle()
        val allow = screen.findViewById<CompoundButton>(R.id.xRatedSwitch)
        assertTrue(!allow.isChecked)
        allow.isPressed = true
        allow.performClick()
        // The opening fetch shares this path, so the wait looks for a POST, and last() then reads
        // the newest request.
        driver.idleUntil { driver.backend.received("/services/v3/user/xrated").any { it.method == "POST" } }
        assertEquals("true", driver.backend.received("/services/v3/user/xrated").last().fields().queryParameter("allow"))

        driver.clickText(screen.window.decorView, "Read the adult content terms")
        val terms = driver.followNext() as TermsActivity
        shadowOf(terms).clickMenuItem(R.id.menu_agree_item_agree)
        assertTrue(terms.isFinishing)
        // Agreeing finishes the terms screen with TERMS_ACCEPTED and stores the acceptance flag in
        // preferences.
        assertEquals(TermsActivity.TERMS_ACCEPTED, shadowOf(terms).resultCode)
        assertTrue(driver.preferences.getBoolean(TermsActivity.KEY_USER_ACCEPTED_XRATED_TERMS, false))

        // with the server out of reach the change is not saved, and the switch shows the saved value again
        driver.backend.shutdown()
        allow.performClick()
        // The click shows the new value at once, before the request fails; the wait below sees the
        // saved value come back.
        assertFalse(allow.isChecked)
        driver.idleUntil { allow.isChecked }
    }
}
