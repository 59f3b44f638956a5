/*
 * Checks the My area's bottom sheet and screen through AppDriver: logged out, the sheet offers a
 * sign-in and no summary is fetched; logged in, the screen shows counts from the stub backend's
 * seed data. Sessions are seeded directly with updateSession instead of through the login screen,
 * and the deep-link test starts DeepLinkActivity and follows each screen it opens in turn.
 */
package com.dallanor.app.v3.feature.mybidorbuy.bottomsheet

import android.content.Intent
import android.net.Uri
import com.dallanor.app.AppDriver
import com.dallanor.app.deeplink.DeepLinkActivity
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The My area: a sign-in sheet while logged out, the backend's summary counts once logged in. */
@RunWith(RobolectricTestRunner::class)
class MyDallanorTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit stores the accepted-terms flag synchronously, before any screen starts.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun loggedOutTheSheetAsksToSignInAndOpensTheLogin() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        // The sheet is shown as a dialog; idle lets it attach before latestDialog reads it.
        home.showMyDallanor()
        driver.idle()

        val sheet = driver.latestDialog()
        assertTrue("Sign in to see your purchases, watch list, sales and listings." in driver.visibleTexts(sheet))
        driver.clickText(sheet, "Sign in")
        // Sign in starts the login screen from the application, not for a result.
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
        // While logged out, the My summary is never requested.
        assertTrue(driver.backend.received("/services/v3/mybidorbuy").isEmpty())
    }

    @Test
    fun loggedInTheMyScreenShowsTheBackendsCounts() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
        // The counts below come from the stub's seed for this session token.
        val my = driver.openMyArea()

        // The seed's shopper watches four listings, has one in the cart and sells one.
        driver.idleUntil { "Watch list (4)" in driver.visibleTexts(my) }
        assertTrue("Cart (1)" in driver.visibleTexts(my))
        // Listings sit on the Selling tab and are only shown once it is picked.
        driver.clickText(my.window.decorView, "Selling")
        assertTrue("Listings (1)" in driver.visibleTexts(my))
    }

    @Test
    fun theCartRowOpensTheCart() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
        val my = driver.openMyArea()
        driver.idleUntil { "Cart (1)" in driver.visibleTexts(my) }
        // The row is found and clicked by its label, count included.
        driver.clickText(my.window.decorView, "Cart (1)")
        assertEquals(CartActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMyLinkOpensTheMyAreaOrTheSignIn() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.auction.example/jsp/my/MyMain.jsp"))
        // setClassName changes link itself and returns it, so the logged-out start below is
        // explicit too.
        driver.start(DeepLinkActivity::class.java, link.setClassName(driver.app, DeepLinkActivity::class.java.name))
        // The link opens home first, then the My screen on top of it.
        val home = driver.followNext()
        assertTrue(home is HomeActivity)
        val my = driver.followNext() as MyDallanorActivity
        driver.idleUntil { "Cart (1)" in driver.visibleTexts(my) }

        (driver.app as BobeApplication).graph.sessionManager.clear()
        driver.start(DeepLinkActivity::class.java, link)
        // With the session cleared, the same link leads to a screen that is handed to
        // signInRequest.
        driver.signInRequest(driver.followNext())
    }
}
