/*
 * Robolectric tests for the deals screen, each driven through the AppDriver against its backend
 * stub and checked by both the visible rows and the query parameters the stub records for
 * `/services/v3/tradesearch`. Each test starts with the accepted-terms preference stored and a
 * fresh driver. It either reaches the screen from the watch-list banner or starts it directly
 * through `openDeals`. `titles` reads the bound rows, and `pickCategory` drives the category
 * dialog. The failed-load test swaps the stub for one on the same port, kept in `revived` so
 * `tearDown` can stop it too.
 */
package com.dallanor.app.v3.feature.deals

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.stubs.backend.BackendStub
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
import com.dallanor.app.v3.feature.search.SearchActivity
import com.dallanor.app.v3.feature.watchlist.WatchlistActivity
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
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

/** Deals of the week, from the deal-of-the-week banner: by category, sorted, refined, watched, opened. */
@RunWith(RobolectricTestRunner::class)
class DealsTest {

    /**
     * Created fresh in `setUp` for every test; every helper reads it, so none may run before
     * `setUp`.
     */
    private lateinit var driver: AppDriver
    /**
     * A getter, so it reads the application's graph on each use, after `driver` is set, rather
     * than once at construction.
     */
    private val graph get() = (driver.app as BobeApplication).graph
    /**
     * Stays null unless the failed-load test starts a second stub. `tearDown` stops it only when
     * set.
     */
    private var revived: BackendStub? = null

    @Before
    fun setUp() {
        driver = AppDriver()
        // Commits the accepted-terms flag before any activity starts, so every screen in these
        // tests opens with it already stored.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() {
        driver.shutdown()
        // The safe call skips this for every test but the one that revived the backend.
        revived?.shutdown()
    }

    @Test
    fun theBannerOpensTheDealsOfTheWeekAndAnotherCategoryShowsItsOwnDeals() {
        // The seed seller watches nothing, so the watch list shows the deal-of-the-week banner.
        graph.sessionManager.updateSession("seller-session")
        // The seller session is set first, so the watch list loads for that account.
        val watchlist = driver.start(WatchlistActivity::class.java, WatchlistActivity.createIntent(driver.app))
        val banner = watchlist.findViewById<android.view.View>(R.id.banner_image)
        // The click only counts once the banner is actually on screen, after the watch list has
        // loaded.
        driver.idleUntil { banner.isShown }
        banner.performClick()

        val deals = driver.followNext() as DealsActivity
        // Order matters: the rows must match this exact sequence, not just this set.
        driver.idleUntil { titles(deals) == listOf("Trail Running Shoes", "Cast Iron Pot 5L", "Wireless Earbuds Pro") }
        assertEquals("Deal of the Week", deals.supportActionBar!!.title)
        assertTrue("3 days left" in driver.visibleTexts(deals))
        // The category is checked on the wire: the last search request sent must carry this
        // CategoryId.
        assertEquals("11411", driver.backend.received("/services/v3/tradesearch").last().requestUrl!!.queryParameter("CategoryId"))

        pickCategory(deals, "Tech deals")
        driver.idleUntil { titles(deals) == listOf("Mechanical Keyboard", "27-inch QHD Monitor") }
        assertEquals("Tech deals", deals.supportActionBar!!.title)
        // Switching category keeps the banner visible above the new rows.
        assertTrue(deals.binding.bannerLayout.bannerContainer.isShown)

        driver.clickText(deals.binding.tradesList, "Mechanical Keyboard")
        // `nextStartedActivity` removes the intent from the queue, so a later check cannot see it
        // again.
        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals(ItemPageActivity::class.java.name, item.component!!.className)
        // Bundles do not compare by content, so the extras are compared by their string form
        // against the intent the item page itself builds for trade 1003.
        assertEquals(ItemPageActivity.getCallingIntent(driver.app, 1003).extras.toString(), item.extras.toString())
    }

    @Test
    fun theSortMenuTheLayoutSwitchAndTheFilterDrawerChangeTheDealsShown() {
        val deals = openDeals()

        // Same three deals as before, reordered by the price sort; the request carries
        // OrderBy=Price.
        deals.binding.fabLayout.lowerPriceSortButton.performClick()
        driver.idleUntil { titles(deals) == listOf("Cast Iron Pot 5L", "Wireless Earbuds Pro", "Trail Running Shoes") }
        assertEquals("Price", driver.backend.received("/services/v3/tradesearch").last().requestUrl!!.queryParameter("OrderBy"))

        deals.binding.toolbarLayout.layoutToggle.performClick()
        // The toggle swaps the list to a grid, and its label changes to offer the way back.
        assertTrue(deals.binding.tradesList.layoutManager is GridLayoutManager)
        assertEquals("List", deals.binding.toolbarLayout.layoutToggle.text.toString())

        shadowOf(deals).clickMenuItem(R.id.action_refine)
        val maxPrice = deals.findViewById<TextView>(R.id.max_price_input)
        maxPrice.text = "800"
        // Action id 0 is `IME_ACTION_UNSPECIFIED`; calling it fires the field's editor listener
        // the way the keyboard's enter key would.
        maxPrice.onEditorAction(0)
        driver.idleUntil { titles(deals) == listOf("Cast Iron Pot 5L", "Wireless Earbuds Pro") }
        // The typed 800 reaches the request as ToAmount=800.0, and the trail shoes drop out of the
        // list.
        assertEquals("800.0", driver.backend.received("/services/v3/tradesearch").last().requestUrl!!.queryParameter("ToAmount"))
    }

    @Test
    fun watchingADealReachesTheWatchListAndTheMenuAndAccountButtonOpenTheirScreens() {
        // Watching needs an account, so the shopper session is set before the screen opens.
        graph.sessionManager.updateSession("shopper-session")
        val deals = openDeals()

        // The row at index 2 is the one whose watch button adds trade 1001 to the stub's watch
        // list.
        val row = deals.binding.tradesList.getChildAt(2)
        val watch = row.findViewById<TextView>(R.id.watch_button)
        assertEquals("Watch", watch.text.toString())
        watch.performClick()
        driver.idleUntil { 1001 in driver.backend.watchList() }
        // Looks the row up again instead of reusing `watch`, since the list may rebind its rows
        // after the watch call.
        driver.idleUntil { deals.binding.tradesList.getChildAt(2).findViewById<TextView>(R.id.watch_button).text == "Watching" }

        deals.binding.toolbarLayout.accountButton.performClick()
        assertEquals(MyDallanorActivity::class.java.name, nextScreen())
        // Each menu item is paired with the screen it must start. `nextScreen` consumes one intent
        // per click, so each check sees only its own.
        for ((item, screen) in listOf(R.id.action_watchlist to WatchlistActivity::class.java, R.id.action_cart to CartActivity::class.java,
                R.id.action_search to SearchActivity::class.java, R.id.action_home to HomeActivity::class.java)) {
            shadowOf(deals).clickMenuItem(item)
            assertEquals(screen.name, nextScreen())
        }
    }

    @Test
    fun aLoggedOutAccountButtonOpensTheLogin() {
        // No session is set here, so the account button sends the user to login instead.
        val deals = openDeals()
        deals.binding.toolbarLayout.accountButton.performClick()
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun anEmptyCategoryShowsTheEmptyStateAndAFailedLoadShowsRetry() {
        val deals = openDeals()
        pickCategory(deals, "Garden deals")
        driver.idleUntil { "No deals in this category right now." in driver.visibleTexts(deals) }
        assertFalse("3 days left" in driver.visibleTexts(deals))
        // When the category is empty the list itself is hidden, not just emptied, and the
        // days-left text goes with it.
        assertTrue(!deals.binding.tradesList.isShown)

        // Reads the stub's port from its base URL. For example, a URL ending in ":54321/" gives
        // "54321/", which `trimEnd` turns into 54321.
        val port = driver.backend.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        driver.backend.shutdown()
        // A second deals screen started after the stub is down, so its first load fails and shows
        // the error.
        val offline = driver.start(DealsActivity::class.java, DealsActivity.createIntent(driver.app))
        driver.idleUntil { "Could not connect. Check your connection." in driver.visibleTexts(offline) }

        // The new stub listens on the old port, so the app's configured address reaches it without
        // any change. It is kept in `revived` so `tearDown` can stop it.
        revived = BackendStub.start(port)
        driver.clickText(offline.window.decorView, "Retry")
        // Retry reloads the same default deals that the first screen showed.
        driver.idleUntil { titles(offline) == listOf("Trail Running Shoes", "Cast Iron Pot 5L", "Wireless Earbuds Pro") }
    }

    private fun openDeals(): DealsActivity {
        val deals = driver.start(DealsActivity::class.java, DealsActivity.createIntent(driver.app))
        // Three rows means the default deals have loaded; every test that uses this helper expects
        // exactly that first page.
        driver.idleUntil { titles(deals).size == 3 }
        return deals
    }

    /** The toolbar's category button, then the category in the dialog it shows. */
    private fun pickCategory(deals: DealsActivity, name: String) {
        // Despite its name, `sortButton` is the toolbar button that opens the category dialog.
        // `idle` lets the dialog appear before it is read.
        deals.binding.toolbarLayout.sortButton.performClick()
        driver.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The item names are read from the dialog's adapter, so a category is picked by its label
        // rather than by a fixed position.
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // `name` must be one of the dialog's items, because `indexOf` otherwise gives -1.
        shadowOf(dialog.listView).performItemClick(names.indexOf(name))
        driver.idle()
    }

    /**
     * Consumes the next started intent and fails if no activity was started.
     */
    private fun nextScreen(): String = shadowOf(driver.app).nextStartedActivity.component!!.className

    private fun titles(deals: Activity): List<String> {
        val list = (deals as DealsActivity).binding.tradesList
        // A hidden list counts as no titles, so the empty state and the error state both compare
        // equal to an empty list.
        if (!list.isShown) return emptyList()
        // Only the rows currently attached to the RecyclerView are read, in on-screen order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
    }
}
