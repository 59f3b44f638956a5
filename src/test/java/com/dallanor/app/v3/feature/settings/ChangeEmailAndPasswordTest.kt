/*
 * Robolectric tests for changing the email address and the password, and for a reset with a mailed
 * token, run with the driver returned by signedInDriver. The helpers read the latest AlertDialog
 * and its message, and tell whether a view is VISIBLE. Changing the email is sent as form fields
 * and ends with a prompt to sign in again. Changing the password is sent as URL parameters and is
 * then tried on the login screen. The reset test asks the backend for a token over OkHttp and
 * submits the form with it.
 */
package com.dallanor.app.v3.feature.settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.feature.settings.changeemailaddress.ChangeEmailAddressActivity
import com.dallanor.app.v3.feature.settings.changepassword.ChangePasswordActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Changing the email address and the password; resetting a forgotten password with the mailed token. */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailAndPasswordTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = signedInDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * error() throws IllegalStateException when no dialog exists or the latest one is not an
     * AppCompat AlertDialog.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: error("no dialog was shown")

    /**
     * The !! fails if the dialog has no message view.
     */
    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private fun shown(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theNewEmailAddressIsSentAndTheUserIsAskedToSignInAgain() {
        val screen = driver.openSetting("Change email address") as ChangeEmailAddressActivity
        driver.idleUntil { "thandi@example.test" in driver.visibleTexts(screen) }
        driver.type(screen, R.id.emailInput, "thandi.k@example.test")
        // submitInput holds the repeated address, which must match emailInput.
        driver.type(screen, R.id.submitInput, "thandi.k@example.test")
        driver.tapAction(screen)

        driver.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Your email address was changed", dialogMessage())
        val sent = driver.backend.received("/services/v3/user/changeEmail").single().fields()
        assertEquals("thandi.k@example.test", sent.queryParameter("emailAddress"))
        // The negative button is the one that leads to the login screen.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        driver.idle()
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedBeforeSending() {
        val screen = driver.openSetting("Change email address")
        // the current address's answer clears the form's errors: it comes first
        driver.idleUntil { "thandi@example.test" in driver.visibleTexts(screen) }
        driver.type(screen, R.id.emailInput, "thandi.k@example.test")
        driver.type(screen, R.id.submitInput, "thandi.x@example.test")
        driver.tapAction(screen)

        // The mismatch is caught on the device and its error view is shown.
        assertTrue(shown(screen, R.id.differentEmailsError))
        assertTrue("The email addresses do not match" in driver.visibleTexts(screen))
        assertTrue(driver.backend.received("/services/v3/user/changeEmail").isEmpty())
    }

    @Test
    fun theNewPasswordIsSentWithTheCurrentOneAndSignsIn() {
        val screen = driver.openSetting("Change password") as ChangePasswordActivity
        driver.type(screen, R.id.oldPasswordInput, "Buyer#2024")
        driver.type(screen, R.id.passwordInput, "Mango7Tree")
        driver.tapAction(screen)

        driver.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Your password was changed", dialogMessage())
        // The password change travels as URL query parameters, read from requestUrl and not from
        // the fields.
        val sent = driver.backend.received("/services/v3/user/password?").single().requestUrl
        assertEquals("Buyer#2024", sent.queryParameter("oldPassword"))
        assertEquals("Mango7Tree", sent.queryParameter("newPassword"))

        // the dialog's "Sign in": the login takes the new password
        driver.clickText(dialog().window!!.decorView, "Sign in")
        // The login screen is started by hand with the driver's sign-in intent for this screen.
        val login = driver.start(LoginActivity::class.java, driver.signInRequest(screen))
        login.findViewById<EditText>(R.id.usernameInput).setText("thandi_k")
        login.findViewById<EditText>(R.id.passwordInput).setText("Mango7Tree")
        login.findViewById<View>(R.id.loginButton).performClick()
        driver.idleUntil { login.isFinishing }
        // RESULT_OK shows the backend accepted the new password for this alias.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun aWrongCurrentPasswordAndAWeakNewOneShowTheServersMessages() {
        val screen = driver.openSetting("Change password")
        driver.type(screen, R.id.oldPasswordInput, "Wrong123")
        driver.type(screen, R.id.passwordInput, "Better456")
        driver.tapAction(screen)
        // A wrong current password shows the server's message in oldPasswordError.
        driver.idleUntil { shown(screen, R.id.oldPasswordError) }
        assertTrue("The current password you entered is incorrect" in driver.visibleTexts(screen))

        // a password that breaks the rules: the rules it breaks show, and the server refuses it
        driver.type(screen, R.id.oldPasswordInput, "Buyer#2024")
        driver.type(screen, R.id.passwordInput, "weakling")
        // "weakling" has eight letters but no capital and no digit, so the rule panel shows, with
        // the capital rule pink and the length rule green.
        assertTrue(shown(screen, R.id.validationBinding))
        assertEquals(screen.getColor(R.color.deep_pink), screen.findViewById<TextView>(R.id.ruleUpper).currentTextColor)
        assertEquals(screen.getColor(R.color.green), screen.findViewById<TextView>(R.id.ruleLength).currentTextColor)
        driver.tapAction(screen)
        driver.idleUntil { shown(screen, R.id.newPasswordError) }
        // The rules are shown as the user types, but the send still goes to the server, which
        // refuses the password.
        assertTrue("Your new password needs at least 8 characters, a number and a capital letter." in driver.visibleTexts(screen))

        // the new password deleted again: it is asked for, and the deleted one is not sent
        driver.type(screen, R.id.passwordInput, "")
        driver.tapAction(screen)
        driver.idleUntil { "Enter a new password" in driver.visibleTexts(screen) }
        // Two password requests were recorded, the wrong-current one and the weak one; the empty
        // attempt sent nothing.
        assertEquals(2, driver.backend.received("/services/v3/user/password?").size)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedToken() {
        // the forgot-password request mails a link with its token
        OkHttpClient().newCall(Request.Builder()
                .url(driver.backend.baseUrl() + "services/v3/user/password?emailAddress=thandi@example.test").build()).execute().close()
        val token = driver.backend.passwordResetToken("thandi@example.test")

        val screen = driver.start(ChangePasswordActivity::class.java, ChangePasswordActivity.getCallingIntentWithToken(driver.app, token))
        // With a token the old-password group is hidden, so only the new password is entered.
        assertTrue(!shown(screen, R.id.oldPasswordGroup))
        driver.type(screen, R.id.passwordInput, "Fresh7890")
        driver.tapAction(screen)

        driver.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Your password was changed", dialogMessage())
        // A reset goes to the reset path and sends the token as bkey.
        val sent = driver.backend.received("/services/v3/user/password/reset").single().fields()
        assertEquals(token, sent.queryParameter("bkey"))
        assertEquals("Fresh7890", sent.queryParameter("newPassword"))
    }
}
