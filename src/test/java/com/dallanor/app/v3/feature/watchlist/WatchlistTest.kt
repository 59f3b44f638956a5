/*
 * Drives the watch list from Home's category menu as a signed-in shopper, or signed out to test
 * the sign-in step. openFromHome sets the session, scrolls the menu to its end, taps Watch list
 * and waits for four rows. rows, row and titles read the attached rows of the binding's
 * RecyclerView by their title text. Menu actions go through choose, which clicks the item on the
 * activity's shadow and idles. The tests check the rows, the view model's checked flags and what
 * the stub recorded, including its watched ids.
 */
package com.dallanor.app.v3.feature.watchlist

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekFragment
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The watch list, from Home's menu: sorting, opening, editing, emptying and signing in. */
@RunWith(RobolectricTestRunner::class)
class WatchlistTest {

    private lateinit var driver: AppDriver
    /**
     * A getter, so each use reaches the graph of the application that setUp's new driver created.
     */
    private val graph get() = (driver.app as BobeApplication).graph

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun homesWatchListShowsTheWatchedTradesSortsThemAndOpensOne() {
        val watchlist = openFromHome()
        assertEquals(listOf("Vintage Wrist Watch", "Mechanical Keyboard", "Leather Biker Jacket", "27-inch QHD Monitor"),
                titles(watchlist))

        watchlist.binding.lowerPriceSortButton.performClick()
        // Sorting fetches the list again, so the wait keys on the new first title.
        driver.idleUntil { titles(watchlist).firstOrNull() == "Leather Biker Jacket" }
        assertEquals(listOf("Leather Biker Jacket", "Mechanical Keyboard", "27-inch QHD Monitor", "Vintage Wrist Watch"),
                titles(watchlist))
        // The lower-price sort asks the server for Amount-Asc, read from the newest watchlist
        // request.
        assertEquals("Amount-Asc", driver.backend.received("/services/v3/watchlist/").last().requestUrl!!.queryParameter("orderBy"))

        row(watchlist, "Mechanical Keyboard").performClick()
        val item = shadowOf(watchlist).nextStartedActivityForResult
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.intent.component!!.className)
        // The row's trade id travels in EXTRA_TRADE_ID, and Mechanical Keyboard is trade 1003.
        assertEquals(1003, item.intent.getIntExtra("EXTRA_TRADE_ID", 0))
    }

    @Test
    fun aTradeUnwatchedOnItsItemPageLeavesTheList() {
        val watchlist = openFromHome()
        row(watchlist, "Mechanical Keyboard").performClick()
        val request = shadowOf(watchlist).nextStartedActivityForResult
        val page = driver.start(ItemPageActivity::class.java, request.intent)
        driver.idleUntil { "Unwatch" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Unwatch")
        driver.idleUntil { "Watch" in driver.visibleTexts(page) }
        // watchList() gives the stub's current watched ids, and 1003 has left them.
        assertFalse(1003 in driver.backend.watchList())

        page.finish()
        // After the page finishes, its result code and intent are passed to the list's pending
        // request by hand.
        shadowOf(watchlist).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        driver.idleUntil { "Mechanical Keyboard" !in titles(watchlist) }
        assertEquals(listOf("Vintage Wrist Watch", "Leather Biker Jacket", "27-inch QHD Monitor"), titles(watchlist))
    }

    @Test
    fun editModeMovesTheCheckedTradeToTheCartAndRemovesTheClosedOnes() {
        val watchlist = openFromHome()
        choose(watchlist, R.id.action_edit)
        // Nothing checked: remove is off, and choosing it anyway sends nothing.
        assertFalse(watchlist.toolbar.menu.findItem(R.id.action_remove_from_watchlist).isEnabled)
        choose(watchlist, R.id.action_remove_from_watchlist)
        assertTrue(driver.backend.received("/services/v3/watchlist/").none { it.method == "DELETE" })

        choose(watchlist, R.id.action_edit)
        row(watchlist, "Mechanical Keyboard").performClick()
        driver.idle()
        // Checking one open trade enables Move to cart.
        assertTrue(watchlist.toolbar.menu.findItem(R.id.action_move_to_cart).isEnabled)
        choose(watchlist, R.id.action_move_to_cart)
        driver.idleUntil { driver.backend.received("/services/v3/cart/").isNotEmpty() }
        // The move sends trade id 1003 to the cart path.
        assertEquals("1003", driver.backend.received("/services/v3/cart/").last().requestUrl!!.queryParameter("tradeId"))

        choose(watchlist, R.id.action_edit)
        watchlist.binding.selectClosedCheckBox.performClick()
        driver.idle()
        // displayTrades follows the list's order, so only the first trade, the closed one, is
        // checked.
        assertEquals(listOf(true, false, false, false), watchlist.viewModel.displayTrades.map { it.isChecked })
        // A closed trade can't go to the cart, only leave the list.
        assertFalse(watchlist.toolbar.menu.findItem(R.id.action_move_to_cart).isEnabled)
        choose(watchlist, R.id.action_remove_from_watchlist)
        // The closed trade is 1008, and it has left the stub's watch list.
        driver.idleUntil { 1008 !in driver.backend.watchList() }
        // Mechanical Keyboard is still watched after its move to the cart; only the closed trade
        // left.
        assertEquals(listOf("Mechanical Keyboard", "Leather Biker Jacket", "27-inch QHD Monitor"), titles(watchlist))
    }

    @Test
    fun removingEveryTradeShowsTheDealOfTheWeekAndTheMenuOpensTheCart() {
        val watchlist = openFromHome()
        choose(watchlist, R.id.action_edit)
        watchlist.binding.selectAllCheckBox.performClick()
        choose(watchlist, R.id.action_remove_from_watchlist)

        driver.idleUntil { watchlist.binding.emptyView.isShown }
        assertTrue(driver.backend.watchList().isEmpty())
        // When the list is empty, DealOfTheWeekFragment is added with its simple class name as its
        // tag, and Edit is disabled.
        assertNotNull(watchlist.supportFragmentManager.findFragmentByTag(DealOfTheWeekFragment::class.java.simpleName))
        assertFalse(watchlist.toolbar.menu.findItem(R.id.action_edit).isEnabled)

        choose(watchlist, R.id.action_cart)
        assertEquals(CartActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutTheWatchListAsksForASignInAndLoadsAfterIt() {
        val watchlist = driver.start(WatchlistActivity::class.java, WatchlistActivity.createIntent(driver.app))
        val login = driver.signInRequest(watchlist)

        graph.sessionManager.updateSession("shopper-session")
        // The session is set before the sign-in result arrives, so the reload that follows is
        // signed in.
        shadowOf(watchlist).receiveResult(login, Activity.RESULT_OK, null)
        driver.idleUntil { titles(watchlist).size == 4 }
    }

    private fun openFromHome(): WatchlistActivity {
        graph.sessionManager.updateSession("shopper-session")
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val menu = home.findViewById<RecyclerView>(R.id.category_menu)
        // Scrolls to the last entry so that Watch list, near the end of the menu, is attached
        // before clickText searches the menu.
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        driver.idle()
        driver.clickText(menu, "Watch list")
        val watchlist = driver.followNext() as WatchlistActivity
        driver.idleUntil { titles(watchlist).size == 4 }
        return watchlist
    }

    /** Chooses the menu item [id] as a user would, and lets the menu follow. */
    private fun choose(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        driver.idle()
    }


    private fun rows(watchlist: WatchlistActivity): List<View> {
        val list: RecyclerView = watchlist.binding.recyclerView
        // Only attached children are mapped; the four rows these tests use are all attached.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(watchlist: WatchlistActivity, title: String): View =
            rows(watchlist).first { it.findViewById<TextView>(R.id.title_text).text.toString() == title }

    private fun titles(watchlist: WatchlistActivity): List<String> =
            rows(watchlist).map { it.findViewById<TextView>(R.id.title_text).text.toString() }
}
