/*
 * Tests the cart opened from the watch list's menu with a signed-in shopper and accepted terms.
 * Each test starts from openCart, which waits for the pot's row, and then drives the rows and menu
 * items through the choose helper. The tests check the screens the cart starts, the backend's
 * recorded requests and the home badge. The seller is vintagevault (user 103) and the pot is trade
 * 1004. One test clears the session partway through and restores it before the sign-in result
 * comes back. That order is what lets the deferred move to the watch list complete.
 */
package com.dallanor.app.v3.feature.cart

import android.app.Activity
import android.os.Parcelable
import android.widget.TextView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.watchlist.WatchlistActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cart, from the watch list's menu: by seller, checkout, editing, and signing in on the way. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    private lateinit var driver: AppDriver
    /**
     * A getter rather than a stored value, because the driver and its application are replaced
     * before every test.
     */
    private val graph get() = (driver.app as BobeApplication).graph

    @Before
    fun setUp() {
        driver = AppDriver()
        // Terms accepted and a session set before any screen starts, so no test is stopped by the
        // terms or by a sign-in it did not ask for.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun theCartShowsItsTradesUnderTheirSellerAndOpensTheItemAndTheSeller() {
        val cart = openCart()
        // Rows run seller header first and then that seller's trades, so the first two texts are
        // the seller and then the pot.
        assertEquals(listOf("vintagevault", "Cast Iron Pot 5L"), driver.visibleTexts(cart.binding.cartRecyclerView).take(2))

        driver.clickText(cart.binding.cartRecyclerView, "Cast Iron Pot 5L")
        // Robolectric's nextStartedActivity removes the start it returns, so the later assertions
        // see only the start made by the seller tap.
        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.component!!.className)
        assertEquals(1004, item.getIntExtra("EXTRA_TRADE_ID", 0))

        driver.clickText(cart.binding.cartRecyclerView, "vintagevault")
        assertEquals(103, shadowOf(driver.app).nextStartedActivity.getIntExtra("com.dallanor.app.v3.model.USER", 0))

        // Home's badge counts what the cart held when it loaded.
        driver.idleUntil { graph.database.getHomeResponseDao().getCartCount() == 1 }
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        driver.idleUntil { home.findViewById<TextView>(R.id.cart_badge).isShown }
        assertEquals("1", home.findViewById<TextView>(R.id.cart_badge).text.toString())
    }

    @Test
    fun homesBadgeCountsTheItemsOfEverySeller() {
        // The seed's cart holds vintagevault's pot; the shoes (vintagevault) and earbuds (capetech) join it.
        for (tradeId in listOf(1007, 1001)) {
            val page = driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, tradeId))
            driver.idleUntil { "Add to cart" in driver.visibleTexts(page) }
            driver.clickText(page.window.decorView, "Add to cart")
            driver.idleUntil { "Remove from cart" in driver.visibleTexts(page) }
        }
        // Cart items are grouped by seller, so the trades are flattened: the pot plus the two
        // added makes 3 across two sellers.
        driver.idleUntil { graph.database.getCartItemDao().getCartItems().flatMap { it.trades }.size == 3 }

        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        driver.idleUntil { home.findViewById<TextView>(R.id.cart_badge).isShown }
        // The badge counts trades, 3, and not sellers, which would be 2.
        assertEquals("3", home.findViewById<TextView>(R.id.cart_badge).text.toString())
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun onALargeTabletTheCartShowsItsTrades() {
        assertTrue("vintagevault" in driver.visibleTexts(openCart()))
    }

    @Test
    fun checkoutStartsForTheSellersTrades() {
        val cart = openCart()
        driver.clickText(cart.binding.cartRecyclerView, "Checkout")

        val checkout = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.checkout.CheckoutActivity", checkout.component!!.className)
        // The trade ids arrive wrapped by Parceler; for this one-seller cart the list is [1004].
        assertEquals(listOf(1004), Parcels.unwrap<List<Int>>(checkout.getParcelableExtra<Parcelable>("TRADE_IDS_LIST_EXTRA")))
        // The default passed is true, so a missing extra fails just as a true value would.
        assertFalse(checkout.getBooleanExtra("COMBINE_ORDERS_EXTRA", true))
    }

    @Test
    fun editModeRemovesTheCheckedTradeAndSendsNothingWhenNoneIsChecked() {
        val cart = openCart()
        choose(cart, R.id.action_edit)
        // With no row checked, Remove is disabled, and tapping it anyway must send no DELETE.
        assertFalse(cart.toolbar.menu.findItem(R.id.action_remove_from_cart).isEnabled)
        choose(cart, R.id.action_remove_from_cart)
        assertTrue(driver.backend.received("/services/v3/cart/").none { it.method == "DELETE" })

        choose(cart, R.id.action_edit)
        // Select all checks the pot's row; the idle lets the menu be updated before Remove is
        // checked for enabled.
        cart.binding.selectAllCheckBox.performClick()
        driver.idle()
        assertTrue(cart.toolbar.menu.findItem(R.id.action_remove_from_cart).isEnabled)
        choose(cart, R.id.action_remove_from_cart)
        driver.idleUntil { driver.backend.received("/services/v3/cart/").any { it.method == "DELETE" } }
        assertFalse("Cast Iron Pot 5L" in driver.visibleTexts(cart))
    }

    @Test
    fun loggedOutMovingToTheWatchListAsksForASignInAndCompletesAfterIt() {
        // Opened while signed in, so the cart is stored on the device and can still be shown after
        // the session is cleared.
        openCart()  // keeps the cart on the device
        driver.idleUntil { graph.database.getHomeResponseDao().getCartCount() == 1 }
        graph.sessionManager.clear()
        val cart = driver.start(CartActivity::class.java, CartActivity.createCartIntent(driver.app))
        assertTrue("Cast Iron Pot 5L" in driver.visibleTexts(cart))

        choose(cart, R.id.action_edit)
        // In edit mode, tapping the row checks it rather than opening the item page.
        driver.clickText(cart.binding.cartRecyclerView, "Cast Iron Pot 5L")
        choose(cart, R.id.action_move_to_watchlist)
        // Moving the item needs a session, so the cart asks for a sign-in; that request is kept so
        // its result can be returned later.
        val login = driver.signInRequest(cart)

        // The session is restored before the result arrives, as a real sign-in would do; the move
        // then finishes with both the watch and the DELETE.
        graph.sessionManager.updateSession("shopper-session")
        shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null)
        driver.idleUntil { 1004 in driver.backend.watchList() && driver.backend.received("/services/v3/cart/").any { it.method == "DELETE" } }
        driver.idleUntil { "Cast Iron Pot 5L" !in driver.visibleTexts(cart) }
    }

    @Test
    fun theRowActionOpensThePurchasesOrTheSignIn() {
        val cart = openCart()
        // The same row action leads to PurchasesActivity while signed in, and to a sign-in request
        // once the session is cleared.
        driver.clickText(cart.binding.cartRecyclerView, "Previous orders")
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)

        graph.sessionManager.clear()
        driver.clickText(cart.binding.cartRecyclerView, "Previous orders")
        driver.signInRequest(cart)
    }

    /** The cart as the watch list's menu opens it. */
    private fun openCart(): CartActivity {
        val watchlist = driver.start(WatchlistActivity::class.java, WatchlistActivity.createIntent(driver.app))
        choose(watchlist, R.id.action_cart)
        val cart = driver.followNext() as CartActivity
        driver.idleUntil { "Cast Iron Pot 5L" in driver.visibleTexts(cart) }
        return cart
    }

    private fun choose(activity: Activity, id: Int) {
        // Idles after each menu click so the screen's reaction has happened before the test goes
        // on.
        shadowOf(activity).clickMenuItem(id)
        driver.idle()
    }

}
