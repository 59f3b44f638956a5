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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in from the home screen, and what a refused or challenged login shows. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var driver: AppDriver
    private val session get() = (driver.app as BobeApplication).graph.sessionManager

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Home's account button, logged out: the login screen, for a result (request 1001). */
    private fun openLoginFromHome(): Pair<HomeActivity, LoginActivity> {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        home.findViewById<android.view.View>(R.id.account_button).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        shadowOf(driver.app).nextStartedActivity
        return home to driver.start(LoginActivity::class.java, started.intent)
    }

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
        driver.idleUntil { login.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(session.isLoggedIn())
        val request = driver.backend.received("/services/v3/login").single()
        assertEquals("loginAlias=thandi_k&loginPassword=Buyer%232024", request.body.readUtf8())
        assertEquals(1, driver.backend.received("/services/v3/watchlist/").size)

        shadowOf(home).receiveResult(LoginActivity.getCallingIntent(home), Activity.RESULT_OK, null)
        driver.idleUntil { driver.visibleTexts(home).any { it.startsWith("Hi Thandi") } }
    }
}
