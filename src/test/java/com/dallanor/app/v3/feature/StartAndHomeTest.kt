/*
 * Drives the app's start and home feed through Robolectric with an AppDriver and checks what
 * reaches its backend. Each test builds a fresh driver in setUp and shuts it down in tearDown. The
 * first-launch test goes from the splash screen to the terms, loads the page, accepts, and reaches
 * the home feed. The helpers at the end read menu state and view text directly from the
 * activities. The accepted-terms preference decides whether the splash screen goes to the terms or
 * straight to home.
 */
package com.dallanor.app.v3.feature

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.splashscreen.SplashScreenActivity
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

/** The app's start as Android runs it: splash, terms on the first run, then the home feed. */
@RunWith(RobolectricTestRunner::class)
class StartAndHomeTest {

    /**
     * Rebuilt before every test, so no preferences, session or backend requests carry over from
     * one test to the next.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun firstLaunchShowsTheTermsAndAcceptingShowsTheBackendsHomeFeed() {
        driver.start(SplashScreenActivity::class.java, driver.launcherIntent())
        // The splash screen must have started the terms screen; the cast fails the test if it
        // started anything else.
        val terms = driver.followNext() as TermsAndConditionsActivity

        // The agree item appears only once the page has loaded.
        assertFalse(agreeShown(terms))
        // The agree item is hidden until the page reports it has finished, so this step must come
        // before the item is looked up and clicked.
        finishLoading(terms)
        assertTrue(agreeShown(terms))
        // clickMenuItem returns false when the item could not be clicked, so a hidden or missing
        // agree item fails here.
        assertTrue(shadowOf(terms).clickMenuItem(R.id.menu_agree_item_agree))

        assertTrue(driver.preferences.getBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, false))
        val home = driver.followNext() as HomeActivity
        // Waits until a title the backend serves shows on the home screen, which proves the feed
        // came from the backend and not from an empty layout.
        driver.idleUntil { "27-inch QHD Monitor" in driver.visibleTexts(home) }
        // Exactly one home request: a second fetch on start would make this fail.
        assertEquals(1, driver.backend.received("/services/v3/home").size)
    }

    @Test
    fun aLaterLaunchGoesStraightToHome() {
        // commit writes synchronously, so the flag is stored before the splash screen reads it.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        driver.start(SplashScreenActivity::class.java, driver.launcherIntent())
        assertTrue(driver.followNext() is HomeActivity)
    }

    @Test
    fun theReadOnlyTermsOfferNoAgreeItem() {
        // The true argument opens the read-only form of the terms, which never offers the agree
        // item.
        val terms = driver.start(TermsAndConditionsActivity::class.java,
                TermsAndConditionsActivity.createIntent(driver.app, true))
        finishLoading(terms)
        assertEquals("/settings/viewterms", terms.trackingPath)
        assertFalse(agreeShown(terms))
    }

    @Test
    fun watchingAListingFromTheHomeFeedReachesTheBackendAndTurnsTheCard() {
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val featured = home.findViewById<RecyclerView>(R.id.featured_trades)
        // The card is searched only among the RecyclerView's attached children, so the test waits
        // until the pot's card has been laid out.
        driver.idleUntil { card(featured, "Cast Iron Pot 5L") != null }

        val watch = card(featured, "Cast Iron Pot 5L")!!.findViewById<TextView>(R.id.watch_button)
        assertEquals("Watch", watch.text.toString())
        watch.performClick()

        // First the backend must record trade 1004 as watched; only then is the button's text
        // expected to change from "Watch" to "Watching".
        driver.idleUntil { 1004 in driver.backend.watchList() }
        driver.idleUntil {
            card(featured, "Cast Iron Pot 5L")!!.findViewById<TextView>(R.id.watch_button).text.toString() == "Watching"
        }
    }

    private fun finishLoading(terms: TermsAndConditionsActivity) {
        val webView = terms.findViewById<WebView>(R.id.webView)
        // The finish event is delivered by hand to the client the activity set on the WebView,
        // passing an empty url when the view has none; idling then lets the activity update its
        // menu.
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url ?: "")
        driver.idle()
    }

    /**
     * A missing item counts as not shown, because a null isVisible does not equal true.
     */
    private fun agreeShown(terms: TermsAndConditionsActivity) =
            terms.toolbar.menu.findItem(R.id.menu_agree_item_agree)?.isVisible == true

    /**
     * Returns the first attached row whose text, at any depth, contains the title, or null when no
     * laid-out row matches.
     */
    private fun card(list: RecyclerView, title: String): View? =
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }

    /**
     * Collects text depth-first in child order; views that are neither TextViews nor ViewGroups
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
