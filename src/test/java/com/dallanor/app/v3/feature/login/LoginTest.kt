/*
 * Drives the login screen end to end under Robolectric through AppDriver, whose stub backend
 * records every request so a test can check both what the screens show and what was sent. Each
 * test reaches the login screen with openLoginFromHome, types and submits with signIn, and then
 * waits with idleUntil, because answers arrive asynchronously. Results that Android would pass
 * between screens are handed back by hand with receiveResult. Login state is read from the
 * application graph's session manager after each flow.
 */
package com.dallanor.app.v3.feature.login

import android.app.Activity
import android.widget.EditText
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.v3.feature.forgotpassword.ForgotPasswordActivity
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationActivity
import com.dallanor.app.v3.feature.registration.RegistrationActivity

/** Signing in from the home screen, and what a refused or challenged login shows. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var driver: AppDriver
    /**
     * A getter rather than an initializer, so it resolves against the driver that setUp assigns;
     * run at construction, it would read driver before it is set.
     */
    private val session get() = (driver.app as BobeApplication).graph.sessionManager

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit writes synchronously, so the accepted-terms flag is stored before any screen
        // starts.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Home's account button, logged out: the login screen, for a result (request 1001). */
    private fun openLoginFromHome(): Pair<HomeActivity, LoginActivity> {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        home.findViewById<android.view.View>(R.id.account_button).performClick()
        // Pops the login start that home recorded for a result; its request code must be 1001.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        // The same start is also queued on the application; reading it here discards it, so later
        // nextStartedActivity reads in a test see only newer screens.
        shadowOf(driver.app).nextStartedActivity
        return home to driver.start(LoginActivity::class.java, started.intent)
    }

    /**
     * Fills both fields, taps login and idles once; callers that need the server's answer still
     * wait with idleUntil.
     */
    private fun signIn(login: LoginActivity, alias: String, password: String) {
        login.findViewById<EditText>(R.id.usernameInput).setText(alias)
        login.findViewById<EditText>(R.id.passwordInput).setText(password)
        login.findViewById<android.view.View>(R.id.loginButton).performClick()
        driver.idle()
    }

    @Test
    fun theSeedBuyerSignsInFromHomesAccountButtonAndHomeGreetsThem() {
        val (home, login) = openLoginFromHome()
        // No Google Play services here: no saved-credential picker is offered.
        assertNull(shadowOf(login).nextStartedActivityForResult)

        signIn(login, "thandi_k", "Buyer#2024")
        // Login finishes itself once the backend accepts the credentials.
        driver.idleUntil { login.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(session.isLoggedIn())
        val request = driver.backend.received("/services/v3/login").single()
        // The body is form-encoded, so the # in the password goes out as %23.
        assertEquals("loginAlias=thandi_k&loginPassword=Buyer%232024", request.body.readUtf8())
        // A successful login triggers exactly one watch list fetch.
        assertEquals(1, driver.backend.received("/services/v3/watchlist/").size)

        // Robolectric does not carry the finished login's result back to home, so RESULT_OK is
        // handed over here; the intent is looked up among the ones home started for a result.
        shadowOf(home).receiveResult(LoginActivity.getCallingIntent(home), Activity.RESULT_OK, null)
        // Home's greeting only appears after home has handled that result.
        driver.idleUntil { driver.visibleTexts(home).any { it.startsWith("Hi Thandi") } }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun anEmptyAliasSendsNothingAndAWrongPasswordShowsTheServersMessage() {
        val (_, login) = openLoginFromHome()
        // An empty alias is caught on the device: the error shows at once and no login request is
        // made.
        signIn(login, "", "Buyer#2024")
        assertEquals("Please enter your username or email address.", text(login, R.id.usernameError))
        assertTrue(driver.backend.received("/services/v3/login").isEmpty())

        signIn(login, "thandi_k", "not-her-password")
        // A wrong password is sent, and the server's message is shown under the password field.
        driver.idleUntil { text(login, R.id.passwordError) == "The username or password you entered is incorrect." }
        assertFalse(session.isLoggedIn())
        // The screen stays open after a refused login so the user can try again.
        assertFalse(login.isFinishing)
    }

    @Test
    fun aLoginChallengedForAPinOpensThePinScreenWhoseRightPinLogsIn() {
        val (_, login) = openLoginFromHome()
        // The stub challenges this seed account for a one-time PIN instead of logging it in.
        signIn(login, "sipho_new", "Pin#2024")
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult pops each entry it returns, so the first one seen is kept
        // in started.
        driver.idleUntil { started = shadowOf(login).nextStartedActivityForResult; started != null }
        assertEquals(LoginActivity.OTP_REQUEST, started!!.requestCode)
        // The PIN screen is started by hand from the captured intent, as Android would start it.
        val otp = driver.start(OneTimePinConfirmationActivity::class.java, started!!.intent)
        assertTrue(text(otp, R.id.description).startsWith("We sent a one-time PIN to 0820000104"))

        val pin = otp.findViewById<EditText>(R.id.pinField)
        // A PIN the stub does not accept, which must bring up the error text before any retry.
        pin.setText("0000")
        // The confirm action is a toolbar menu item with its own action view, so the click goes to
        // that view.
        otp.toolbar.menu.findItem(R.id.action_button).actionView.performClick()
        driver.idleUntil { text(otp, R.id.pinErrorText) == "The PIN you entered is incorrect." }

        otp.findViewById<android.view.View>(R.id.resendButton).performClick()
        // Resend asks the backend for a new PIN for user 104; the wait is for exactly one such
        // request.
        driver.idleUntil { driver.backend.received("/services/v3/user/otp/?uid=104").size == 1 }
        // Types the PIN the stub currently holds for that user.
        pin.setText(driver.backend.oneTimePin(104))
        otp.toolbar.menu.findItem(R.id.action_button).actionView.performClick()
        driver.idleUntil { otp.isFinishing }
        // OTP_VERIFIED is the screen's own result code, not RESULT_OK.
        assertEquals(LoginActivity.OTP_VERIFIED, shadowOf(otp).resultCode)

        // Login completes the sign-in only after it receives OTP_VERIFIED for its OTP_REQUEST.
        shadowOf(login).receiveResult(started!!.intent, LoginActivity.OTP_VERIFIED, null)
        driver.idleUntil { login.isFinishing }
        assertTrue(session.isLoggedIn())
    }

    @Test
    fun anUnconfirmedAccountIsOfferedTheConfirmationEmailAgain() {
        val (_, login) = openLoginFromHome()
        signIn(login, "anele_m", "Mail#2024")
        // This seed account is unconfirmed, so the login answers with a dialog instead of a
        // session.
        driver.idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the dialog asks the backend to resend the confirmation email for user 105.
        driver.idleUntil { driver.backend.received("/services/v3/user/email?uid=105").size == 1 }
        // A second dialog follows; the wait needs it showing and carrying the sent message.
        driver.idleUntil {
            ShadowDialog.getLatestDialog()?.isShowing == true && driver.visibleTexts(driver.latestDialog()).any { it.startsWith("We sent a confirmation email to anele@example.test") }
        }
        // Asking for the email does not log the user in.
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun loginLeadsToForgotPasswordAndToRegistration() {
        val (_, login) = openLoginFromHome()
        login.findViewById<android.view.View>(R.id.forgotPassword).performClick()
        // followNext starts the screen the tap queued and returns it.
        assertTrue(driver.followNext() is ForgotPasswordActivity)
        login.findViewById<android.view.View>(R.id.registerButton).performClick()
        // Registration is checked only by the class name queued on the application.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedSessionSendsTheUserToLogin() {
        // Seeds a session token that the stub refuses, so the first authenticated call fails.
        session.updateSession("expired-session")
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val featured = home.findViewById<RecyclerView>(R.id.featured_trades)
        // Featured trades load asynchronously; their watch buttons exist only once rows are
        // attached.
        driver.idleUntil { featured.childCount > 0 }
        (0 until featured.childCount).firstNotNullOf { featured.getChildAt(it).findViewById<TextView?>(R.id.watch_button) }
                .performClick()

        // The refused call clears the session.
        driver.idleUntil { !session.isLoggedIn() }
        // Home then starts the login screen for a result.
        assertEquals(LoginActivity::class.java.name,
                shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }
}
