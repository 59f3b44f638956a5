/*
 * Robolectric tests for the item page itself: its details, tabs and sheets, and the screens and
 * intents its links start. Most tests open the page the way a user does, through
 * `openItemFromHome`, which is shared with the other item-page tests. It starts home, waits for a
 * featured card with the given title, clicks it and follows to the page. Results are read from
 * visible texts, the latest dialog, the requests the stub recorded, or the next started intent,
 * which `nextStarted` consumes.
 */
package com.dallanor.app.v3.feature.itempage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.buyerprotection.BuyerProtectionActivity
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

/** The item page, reached as the app reaches it: a tap on a home feed card (or the intent its callers build). */
@RunWith(RobolectricTestRunner::class)
class ItemPageTest {

    /**
     * Created fresh in `setUp` for every test.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // Commits the accepted-terms flag before any screen starts.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun aFeedCardOpensTheListingWithItsPriceSellerAndCategory() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        val texts = driver.visibleTexts(page)
        // The seen texts are the failure message, so a miss shows what the page showed instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("R 649.00", "vintagevault", "All categories > Home & Garden")))
        // Opening the page from the feed loads the trade exactly once.
        assertEquals(1, driver.backend.received("/services/v3/item/1004").size)
    }

    @Test
    fun anUnknownTradeShowsTheError() {
        val page = open(999)
        // Trade 999 is unknown to the stub, so the page shows a not-found error; only the
        // message's start is fixed.
        driver.idleUntil { driver.visibleTexts(page).any { it.startsWith("Item 999 could not be found") } }
    }

    @Test
    fun watchingAndTheCartToggleReachTheBackend() {
        signIn()
        val page = driver.openItemFromHome("Trail Running Shoes")

        driver.clickText(page.window.decorView, "Watch")
        driver.idleUntil { "Unwatch" in driver.visibleTexts(page) }
        // The button label flips to Unwatch, and the trade reaches the stub's watch list.
        assertTrue(1007 in driver.backend.watchList())

        driver.clickText(page.window.decorView, "Add to cart")
        driver.idleUntil { "Remove from cart" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Remove from cart")
        driver.idleUntil { "Add to cart" in driver.visibleTexts(page) }
        // Adding and then removing sends one POST and one DELETE, in that order.
        assertEquals(listOf("POST", "DELETE"), driver.backend.received("/services/v3/cart/").map { it.method })
    }

    @Test
    fun aGuestsCartIsKeptOnTheDeviceAndWatchingAsksToLogIn() {
        // No session is set, so the page is viewed as a guest.
        val page = driver.openItemFromHome("Garden Hose 30m")
        driver.idleUntil { "Add to cart" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Add to cart")
        driver.idleUntil { "Remove from cart" in driver.visibleTexts(page) }
        // A guest's add-to-cart changes the label without sending any cart request.
        assertTrue(driver.backend.received("/services/v3/cart/").isEmpty())

        driver.clickText(page.window.decorView, "Watch")
        // Watching as a guest starts login instead.
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity", nextStarted().component!!.className)
    }

    @Test
    fun buyNowOpensCheckoutForThisTrade() {
        signIn()
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.clickText(page.window.decorView, "Buy now")
        val checkout = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.checkout.CheckoutActivity", checkout.component!!.className)
        // The checkout extra is a parceled list and must unwrap to just this trade.
        assertEquals(listOf(1004), org.parceler.Parcels.unwrap<List<Int>>(checkout.getParcelableExtra("TRADE_IDS_LIST_EXTRA")))
    }

    @Test
    fun theDescriptionTabShowsTheAttributesAndTheDiscreetNote() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.idleUntil { driver.visibleTexts(page).containsAll(listOf("Condition", "Location", "Examplemart ID", "1004")) }
        driver.clickText(page.window.decorView, "Discreet delivery")
        // The discreet-delivery note opens in a dialog, and only its opening words are checked.
        assertTrue(driver.visibleTexts(driver.latestDialog()).any { it.startsWith("This item ships in plain packaging") })
    }

    @Test
    fun theShippingTabListsTheMethodsAndTheDeliveryCostForAPostalCode() {
        val auction = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.clickText(auction.window.decorView, "View shipping options")
        // The shipping options dialog lists the courier at R 99.00 for this trade.
        driver.idleUntil { driver.visibleTexts(driver.latestDialog()).containsAll(listOf("Courier", "R 99.00")) }

        // a buyer with no delivery address yet types the postal code
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        val page = open(1001)
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(page) }
        val postalCode = page.findViewById<EditText>(R.id.postal_code_field)
        // A two-digit code is rejected before any shipping request is sent.
        postalCode.setText("12")
        driver.idleUntil { "Specify a valid postal code" in driver.visibleTexts(page) }

        postalCode.setText("2196")
        driver.idleUntil { "View the delivery cost" in driver.visibleTexts(page) }
        // Only the valid code triggered a shipping request, exactly one.
        assertEquals(1, driver.backend.received("/services/v3/item/1001/shipping?").size)
        driver.clickText(page.window.decorView, "View the delivery cost")
        // For this postal code the courier costs R 149.00, not the R 99.00 above.
        driver.idleUntil { driver.visibleTexts(driver.latestDialog()).containsAll(listOf("Courier", "R 149.00")) }
    }

    @Test
    fun thePaymentAndWarrantyTabsShowWhatTheSellerOffers() {
        val page = open(1001)
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(page) }
        val texts = driver.visibleTexts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("Credit Card", "bobPay EFT", "Warranty: Manufacturer")))
        // The warranty detail stays hidden until its heading is tapped.
        assertFalse("12 months manufacturer's warranty." in texts)
        driver.clickText(page.window.decorView, "Warranty: Manufacturer")
        assertTrue("12 months manufacturer's warranty." in driver.visibleTexts(page))
    }

    @Test
    fun similarItemsOpenTheirPageAndTheSellersListingsOpenTheSearch() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.idleUntil { "Trail Running Shoes" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Trail Running Shoes")
        // A similar item's card opens its own page, here trade 1007.
        assertEquals(1007, nextStarted().getIntExtra("EXTRA_TRADE_ID", 0))

        driver.clickText(page.window.decorView, "All the seller's listings")
        val search = nextStarted()
        // The seller's-listings link starts a search of type SELLER_LISTINGS_SEARCH.
        assertEquals(SearchType.SELLER_LISTINGS_SEARCH.itemId, search.getIntExtra("SearchType", -1))
    }

    @Test
    fun theBidHistoryAndAutoExtendSheets() {
        val page = driver.openItemFromHome("27-inch QHD Monitor")
        driver.clickText(page.window.decorView, "4 bids")
        driver.idleUntil {
            // The bid history sheet splits the bids into winning and other bids.
            driver.visibleTexts(driver.latestDialog()).containsAll(listOf("Winning bids", "vintagevault", "Other bids", "thandi_k", "Discreet bidder"))
        }

        driver.clickText(page.window.decorView, "BETA")
        assertTrue("Auto-extend" in driver.visibleTexts(driver.latestDialog()))
    }

    @Test
    fun sharingSendsTheItemsLink() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.clickText(page.window.decorView, "Share")
        driver.clickText(driver.latestDialog(), "Share as text")
        val text = nextStarted()
        assertEquals(Intent.ACTION_SEND, text.action)
        // The shared text is a fixed phrase followed by the item's link, built from trade 1004's
        // id and title.
        assertEquals("Look at this on Dallanor: https://m.auction.example/item/1004/Cast_Iron_Pot_5L.html",
                text.getStringExtra(Intent.EXTRA_TEXT))

        driver.clickText(page.window.decorView, "Share")
        driver.clickText(driver.latestDialog(), "Share with…")
        // The share sheet's second option wraps the share in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().action)

        driver.clickText(page.window.decorView, "Share")
        driver.clickText(driver.latestDialog(), "Open in the browser")
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser option views the same link that the text share sends.
        assertEquals("https://m.auction.example/item/1004/Cast_Iron_Pot_5L.html", browser.dataString)
    }

    @Test
    fun theSellerTheCategoryAndBuyerProtectionOpenTheirScreens() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.clickText(page.window.decorView, "vintagevault")
        val seller = nextStarted()
        // The seller's name opens a search of type USER_PROFILE.
        assertEquals(SearchType.USER_PROFILE.itemId, seller.getIntExtra("SearchType", -1))

        driver.clickText(page.window.decorView, "All categories > Home & Garden")
        assertTrue(nextStarted().component!!.className.contains("Search"))

        driver.clickText(page.window.decorView, "Buyer protection")
        // Buyer protection is followed into, so its activity must actually start.
        assertTrue(driver.followNext() is BuyerProtectionActivity)
    }

    @Test
    fun theMainPhotoOpensTheGallery() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        page.findViewById<View>(R.id.main_photo_middle_layout).performClick()
        val gallery = driver.followNext() as com.dallanor.app.v3.feature.itempage.gallery.ImageGalleryActivity
        val slider = gallery.findViewById<com.daimajia.slider.library.SliderLayout>(R.id.slider_binding)
        // The gallery opens on the main photo, whose URL ends in this trade's image name.
        assertTrue(slider.currentSlider.url.endsWith("/images/1004.jpg"))
        driver.clickText(gallery.window.decorView, "Close")
        // Close finishes the gallery.
        assertTrue(gallery.isFinishing)
    }

    /**
     * Sets the shopper session; call it before the page opens.
     */
    private fun signIn() = (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")

    /**
     * Unlike `open` in the actions test, this one does not wait for the load, so callers wait for
     * a text themselves.
     */
    private fun open(tradeId: Int): ItemPageActivity =
            driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, tradeId))

    /**
     * Consumes the next started intent and fails if no activity was started.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")
}

/** Starts home, taps the featured card titled [title] and follows to the item page it opens. */
internal fun AppDriver.openItemFromHome(title: String): ItemPageActivity {
    // This is an extension on AppDriver, so it is shared with the actions test in this package. It
    // uses the driver's own app, start and idle calls.
    val home = start(HomeActivity::class.java, HomeActivity.getCallingIntent(app))
    val featured = home.findViewById<RecyclerView>(R.id.featured_trades)
    // Feed cards bind after home loads, so the click waits until a card with this title exists.
    idleUntil { card(featured, title) != null }
    card(featured, title)!!.performClick()
    val page = followNext() as ItemPageActivity
    // Returns only once the page shows the title, so callers start from a loaded page.
    idleUntil { title in visibleTexts(page) }
    return page
}

/**
 * Checks only the attached rows and returns the first whose texts include the title, or null if
 * there is none.
 */
private fun card(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }

/**
 * Collects texts recursively. Edit texts and buttons count, being TextViews, and other leaf views
 * add nothing.
 */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
