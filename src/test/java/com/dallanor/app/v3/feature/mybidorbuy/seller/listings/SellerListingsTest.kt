/*
 * Exercises the seller's listings flow under Robolectric with a seller session: the refined list,
 * a listing's details and actions, and the bids screen with bid deletion. Tests reach screens
 * through openListings and openDetails and drive the refine drawer through refine. They check the
 * visible texts, the requests the driver's backend recorded and the trade state it keeps. One test
 * switches the session to a shopper to make offers. Another posts to the backend directly with
 * OkHttp, closing a listing behind the open screen.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.drawerlayout.widget.DrawerLayout
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.ListingBidsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete.ListingDeleteBidActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity
import com.dallanor.app.v3.feature.settings.tapAction
import com.dallanor.app.v3.util.PreferencesUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.Config

/** The seed seller's listings from the My area: the list, a listing's details and actions, its bids. */
@RunWith(RobolectricTestRunner::class)
class SellerListingsTest {

    /**
     * Built in setUp before each test and shut down in tearDown after it.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // Committed synchronously so the accepted-terms flag is stored before the My area is
        // opened.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * Each call takes the next started intent off the application's queue, so calls must follow
     * their taps in order. An empty queue fails with a message instead of a null.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    /** Home, the My area's "Selling" tab and its "Listings" row: the listings once [shown] is on screen. */
    private fun openListings(shown: String): ListingsActivity {
        val my = driver.openMyArea()
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        // The row label includes the listing count, so the click has to match the exact text
        // Listings (2).
        driver.idleUntil { "Listings (2)" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Listings (2)")
        val listings = driver.followNext() as ListingsActivity
        driver.idleUntil { shown in driver.visibleTexts(listings) }
        return listings
    }

    /** Taps the listing [title] in the list: its details screen once loaded. */
    private fun openDetails(listings: ListingsActivity, title: String): ListingDetailsActivity {
        driver.clickText(listings.window.decorView, title)
        val details = driver.followNext() as ListingDetailsActivity
        // Both the view model's title and the on-screen title must match, so the details have
        // loaded for this listing and not merely started.
        driver.idleUntil { details.viewModel.getTitle() == title && title in driver.visibleTexts(details) }
        return details
    }

    private fun refine(listings: ListingsActivity, button: Int) {
        shadowOf(listings).clickMenuItem(R.id.action_refine)
        val drawer = listings.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The frames that slide the drawer in (Robolectric draws none itself).
        repeat(40) {
            // 40 steps of 16 ms advance the main looper by about 640 ms. computeScroll after each
            // step applies the drawer's scroll, so isDrawerOpen can turn true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END))
        // The filter button is clicked inside the open drawer, and idle lets the new list request
        // and its result run.
        listings.findViewById<View>(button).performClick()
        driver.idle()
    }

    /** The user whose listings a search intent opens. */
    private fun userOf(search: Intent) = (search.getSerializableExtra("PARAMS_KEY") as Map<*, *>)["User_UserId"]

    /**
     * Keeps the list requests whose path, query string included, contains the given fragment.
     */
    private fun listingsRequests(query: String) = driver.backend.received("/services/v3/seller/listings?").filter { query in it.path!! }

    @Test
    fun myListingsAreSortedRefinedByStatusAndTypeAndTheFiltersCleared() {
        val listings = openListings("Vintage Film Camera")
        assertTrue("Canvas Tote Bag" in driver.visibleTexts(listings))
        assertFalse("Bluetooth Speaker" in driver.visibleTexts(listings))

        // Sorting by closing time sends a new list request with orderBy=End.
        listings.findViewById<View>(R.id.closing_sort_button).performClick()
        driver.idleUntil { listingsRequests("orderBy=End").isNotEmpty() }

        // The closed filter swaps the open listing for the closed one in the list.
        refine(listings, R.id.closed_button)
        driver.idleUntil { "Bluetooth Speaker" in driver.visibleTexts(listings) }
        assertFalse("Canvas Tote Bag" in driver.visibleTexts(listings))
        // The auction type adds to the closed mode instead of replacing it, so both appear in one
        // request and nothing matches.
        refine(listings, R.id.auction_button)
        driver.idleUntil { "No listings match these filters." in driver.visibleTexts(listings) }
        assertTrue(listingsRequests("mode=Closed").any { "type=ENGLISH_AUCTION" in it.path!! })

        // Reset returns to Open mode with type UNSPECIFIED, and the open listing is shown again.
        listings.findViewById<View>(R.id.reset_button).performClick()
        driver.idleUntil { "Canvas Tote Bag" in driver.visibleTexts(listings) }
        assertTrue(listingsRequests("mode=Open").last().path!!.contains("type=UNSPECIFIED"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletTheListSitsBesideTheDetailsOfTheChosenListing() {
        val listings = openListings("Vintage Film Camera")
        driver.idleUntil { "Bids" in driver.visibleTexts(listings) }
        driver.clickText(listings.window.decorView, "Canvas Tote Bag")
        driver.idleUntil { "TOTE-01" in driver.visibleTexts(listings) }
        assertTrue(driver.backend.received("/services/v3/seller/listings/2002").isNotEmpty())
        assertTrue(shadowOf(driver.app).nextStartedActivity == null)
    }

    @Test
    fun aListingShowsItsCountsSalesAndIdsAndOpensAsBuyersSeeIt() {
        val details = openDetails(openListings("Canvas Tote Bag"), "Canvas Tote Bag")
        val texts = driver.visibleTexts(details)
        assertTrue(listOf("R 150.00", "Open", "Quantity: 20", "10 May 2024 to 10 Aug 2024", "10 views",
                "Nobody is watching", "2 automatic relists", "2002", "TOTE-01").all { it in texts })
        // Sold: orders 504 (2) and 505 (1).
        assertEquals("3", details.findViewById<View>(R.id.open_section).findViewById<android.widget.TextView>(R.id.won_quantity_text).text)

        // Tapping the title opens the buyer's item page, and the listing id is passed as
        // EXTRA_TRADE_ID.
        driver.clickText(details.window.decorView, "Canvas Tote Bag")
        val item = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.component!!.className)
        assertEquals(2002, item.getIntExtra("EXTRA_TRADE_ID", -1))
    }

    @Test
    fun offersAreAllowedAndTheListingClosedEarly() {
        val details = openDetails(openListings("Canvas Tote Bag"), "Canvas Tote Bag")
        val offers = details.findViewById<Switch>(R.id.allow_offers_switch)
        assertFalse(offers.isChecked)
        // The switch posts allowOffers=true, and single() checks that it was the only request sent
        // for this listing.
        offers.performClick()
        driver.idleUntil { driver.backend.received("/services/v3/seller/listings/2002?allowOffers=true").isNotEmpty() }
        assertEquals("POST", driver.backend.received("/services/v3/seller/listings/2002?").single().method)

        driver.clickText(details.window.decorView, "Close or delete")
        // The dialog's Close closes the listing early. The backend then reports it CLOSED, and the
        // details screen finishes.
        driver.clickText(driver.latestDialog(), "Close")
        driver.idleUntil { details.isFinishing }
        assertEquals("CLOSED", driver.backend.tradeStatus(2002))
        // The close names the version of the listing the screen loaded.
        assertEquals("lastModified=1715328000000", driver.backend.received("/services/v3/seller/listings/2002/close").single().body.readUtf8())
        // RESULT_OK tells the caller that the listing changed.
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
    }

    @Test
    fun aBuyerMakesAnOfferOnceTheSellerSwitchedOffersOn() {
        val details = openDetails(openListings("Canvas Tote Bag"), "Canvas Tote Bag")
        details.findViewById<Switch>(R.id.allow_offers_switch).performClick()
        driver.idleUntil { details.viewModel.isAllowOffers2() }  // the server's answer

        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
        // As the shopper, the same listing's item page now offers Make an offer, because the
        // seller's switch was saved.
        val offer = driver.openFromItemPage(2002, "Make an offer")
        offer.findViewById<EditText>(R.id.amount_field).setText("120")
        driver.tapAction(offer)
        driver.idleUntil { offer.isFinishing }
        // The typed amount travels as the amount query parameter of the offer request.
        assertEquals("120", driver.backend.received("/services/v3/item/2002/offer").single().requestUrl!!.queryParameter("amount"))

        // her second new offer in this session keeps the offers she had
        val second = driver.openFromItemPage(1004, "Make an offer")
        second.findViewById<EditText>(R.id.amount_field).setText("600")
        driver.tapAction(second)
        driver.idleUntil { second.isFinishing }
        val my = driver.openMyArea()
        // The row label must read three offers before the list is opened, and the list must
        // contain both new offers.
        driver.idleUntil { "Offers (3)" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Offers (3)")
        val list = driver.followNext()
        driver.idleUntil { "Cast Iron Pot 5L" in driver.visibleTexts(list) }
        assertTrue(driver.visibleTexts(list).containsAll(listOf("Wireless Earbuds Pro", "Canvas Tote Bag")))
    }

    @Test
    fun aDraftIsDeletedAfterTheConfirmation() {
        val listings = openListings("Canvas Tote Bag")
        // The unconfirmed filter lists the draft, which is then opened by its title.
        refine(listings, R.id.unconfirmed_button)
        driver.idleUntil { "Desk Lamp" in driver.visibleTexts(listings) }
        val details = openDetails(listings, "Desk Lamp")
        driver.clickText(details.window.decorView, "Delete")
        assertTrue("Delete this listing?" in driver.visibleTexts(driver.latestDialog()))
        // The first Delete is the details screen's action and the second the dialog's confirm
        // button with the same text. Only the second changes the backend.
        driver.clickText(driver.latestDialog(), "Delete")
        driver.idleUntil { details.isFinishing }
        // The draft's status becomes DELETED, and the last request for it is a DELETE.
        assertEquals("DELETED", driver.backend.tradeStatus(2003))
        assertEquals("DELETE", driver.backend.received("/services/v3/seller/listings/2003").last().method)
    }

    @Test
    fun closingAListingThatClosedMeanwhileShowsTheServersMessage() {
        val details = openDetails(openListings("Vintage Film Camera"), "Vintage Film Camera")
        // The listing is closed elsewhere (e.g. on the site) while this screen shows it open.
        val closeElsewhere = Request.Builder().url(driver.backend.baseUrl() + "services/v3/seller/listings/2001/close")
                .header("X-Session-Token", "seller-session").post(RequestBody.create(null, "lastModified=0")).build()
        // Runs on the test thread and closes the response. The backend's copy is closed while the
        // screen still shows it open.
        OkHttpClient().newCall(closeElsewhere).execute().close()

        driver.clickText(details.window.decorView, "Close or delete")
        driver.clickText(driver.latestDialog(), "Close")
        // The server's message is shown on the details screen, and the screen stays open.
        driver.idleUntil { "This listing has already closed." in driver.visibleTexts(details) }
        assertFalse(details.isFinishing)
    }

    @Test
    fun aClosedListingsWinnerOpensTheirListingsAndTheStoreOpensOnTheSite() {
        val listings = openListings("Canvas Tote Bag")
        refine(listings, R.id.closed_button)
        driver.idleUntil { "Bluetooth Speaker" in driver.visibleTexts(listings) }
        val details = openDetails(listings, "Bluetooth Speaker")
        // Tapping the winner's name starts a user-profile search. userOf reads the winner's user
        // id from that search's parameters.
        driver.clickText(details.window.decorView, "thandi_k")
        val winner = nextStarted()
        assertEquals("101", userOf(winner))
        assertEquals(SearchType.USER_PROFILE.itemId, winner.getIntExtra("SearchType", -1))

        // My store leaves the app through an ACTION_VIEW intent instead of an in-app screen.
        driver.clickText(details.window.decorView, "My store")
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
    }

    @Test
    fun theBidsOpenTheirBiddersAndABidIsDeletedWithAReason() {
        val details = openDetails(openListings("Vintage Film Camera"), "Vintage Film Camera")
        driver.clickText(details.window.decorView, "View bids")
        val bids = driver.followNext() as ListingBidsActivity
        // The bids list shows both bidders, and tapping one opens a search for that user's id.
        driver.idleUntil { "vintagevault" in driver.visibleTexts(bids) }
        assertTrue("sipho_new" in driver.visibleTexts(bids))

        driver.clickText(bids.window.decorView, "vintagevault")
        assertEquals("103", userOf(nextStarted()))

        // vintagevault's R 1 300 wins; sipho_new's R 1 250 is the other bid.
        val row = bids.findViewById<View>(R.id.losing_bids_list)
        // The delete button in the losing-bids list belongs to the other bid, which is deleted
        // below as bid 5101.
        row.findViewById<View>(R.id.delete_bid_button).performClick()
        val delete = driver.followNext() as ListingDeleteBidActivity
        // Deleting without a reason shows a dialog and sends nothing to the bids path.
        driver.clickText(delete.window.decorView, "Delete bid")
        assertTrue("Please choose a reason for deleting the bid." in driver.visibleTexts(driver.latestDialog()))
        assertTrue(driver.backend.received("/services/v3/seller/listings/2001/bids").isEmpty())
        driver.clickText(driver.latestDialog(), "OK")

        // With a reason chosen, the DELETE carries reason=BIDDER_REQUEST and only bid 5102 remains
        // on the backend.
        driver.clickText(delete.window.decorView, "The bidder asked me to")
        driver.clickText(delete.window.decorView, "Delete bid")
        driver.idleUntil { delete.isFinishing }
        val sent = driver.backend.received("/services/v3/seller/listings/2001/bids/5101").single()
        assertEquals("DELETE", sent.method)
        assertTrue("reason=BIDDER_REQUEST" in sent.path!!)
        assertEquals(listOf(5102L), driver.backend.listingBidIds(2001))

        // The bids screen gets the delete screen's answer: the bid leaves its list.
        shadowOf(bids).receiveResult(Intent(driver.app, ListingDeleteBidActivity::class.java), Activity.RESULT_OK, shadowOf(delete).resultIntent)
        // After the delete screen's result arrives, the deleted bidder leaves the list and the
        // bids screen sets RESULT_OK for its own caller.
        driver.idle()
        assertFalse("sipho_new" in driver.visibleTexts(bids))
        assertEquals(Activity.RESULT_OK, shadowOf(bids).resultCode)
    }
}
