/*
 * Robolectric tests for offers between buyer and seller, run against the driver's recording
 * backend with a signed-in session. openList goes from the My area to the offers list, switching
 * to the Selling tab for seller cases. openDetail taps the first row and returns the detail
 * together with the intent that started it. That intent lets a test later hand the list a result
 * through receiveResult and check that the list loads again. The tests counter, edit, withdraw,
 * accept and decline offers. They also check the order or checkout that an accepted row opens, and
 * the messages for a missing amount or an offer the other party withdrew.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.checkout.CheckoutActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail.OfferDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.list.OfferListActivity
import com.dallanor.app.v3.util.PreferencesUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The offers as buyer and as seller: the lists from the My area, the offer detail and its answers, the order. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {

    /**
     * Recreated for each test, so each test starts with an empty request log.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Home, the My area (its Selling tab for the seller), and its "Offers" row: the offers list. */
    private fun openList(selling: Boolean): OfferListActivity {
        val my = driver.openMyArea()
        driver.idleUntil { "Offers (1)" in driver.visibleTexts(my) }
        // Both tabs show one offer, so the same row text is clicked on either side.
        if (selling) {
            driver.clickText(my.window.decorView, "Selling")
            driver.idleUntil { "Offers (1)" in driver.visibleTexts(my) }
        }
        driver.clickText(my.window.decorView, "Offers (1)")
        return driver.followNext() as OfferListActivity
    }

    /**
     * The !! fails the test when no view holder exists yet at that position, so callers wait for
     * the list's text first.
     */
    private fun row(list: Activity, position: Int) =
            list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    /** The offer's row tapped: the detail, started for the list's result, once loaded. */
    private fun openDetail(list: OfferListActivity, title: String): Pair<OfferDetailActivity, Intent> {
        driver.idleUntil { title in driver.visibleTexts(list) }
        row(list, 0).performClick()
        // The intent is only peeked at, so followNext can still take it. The kept copy lets
        // receiveResult match a result to the request it answers.
        val intent = shadowOf(list).peekNextStartedActivityForResult().intent
        val detail = driver.followNext() as OfferDetailActivity
        // The detail counts as loaded once a price line shows, an amount and a quantity joined by
        // × such as R 580.00 × 1.
        driver.idleUntil { driver.visibleTexts(detail).any { it.startsWith("R ") && "×" in it } }
        return detail to intent
    }

    private fun type(detail: Activity, amount: String) {
        detail.findViewById<EditText>(R.id.amount_input).setText(amount)
    }

    @Test
    fun theBuyerCountersTheSellersOfferAndTheListReloadsOnTheResult() {
        val list = openList(selling = false)
        // The list's load is a query on the buyer offer path. The reload after the result is
        // proven by this log growing to two entries.
        assertTrue(driver.backend.received("/services/v3/buyer/offer?").isNotEmpty())
        val (detail, intent) = openDetail(list, "Wireless Earbuds Pro")
        assertTrue(driver.visibleTexts(detail).containsAll(listOf("Sellers Offer", "R 580.00 × 1", "I can do 580.")))

        type(detail, "550")
        driver.clickText(detail.window.decorView, "Counter")
        // After the counter, the detail shows the new amount, R 550.00 × 1, and a Withdraw button,
        // since the buyer's offer is now the latest.
        driver.idleUntil { "R 550.00 × 1" in driver.visibleTexts(detail) && "Withdraw" in driver.visibleTexts(detail) }
        // The counter goes as query parameters on the offer's own path: quantity 1, an empty note,
        // and counterAmount 550 exactly as typed.
        assertEquals("/services/v3/buyer/offer/4001?quantity=1&note=&counterAmount=550",
                driver.backend.received("/services/v3/buyer/offer/4001").single { it.method == "POST" }.path)
        // The detail reports RESULT_OK as soon as the counter is sent, before the test hands that
        // result to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        // With RESULT_OK for the detail's intent, the list fetches its offers again, and its row
        // then starts with Buyers Offer.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null)
        driver.idleUntil { driver.backend.received("/services/v3/buyer/offer?").size == 2 }
        driver.idleUntil { driver.visibleTexts(list).any { it.startsWith("Buyers Offer") } }
    }

    @Test
    fun theBuyerEditsThenWithdrawsTheirOwnOffer() {
        val (detail, _) = openDetail(openList(selling = false), "Wireless Earbuds Pro")
        type(detail, "560")
        driver.clickText(detail.window.decorView, "Counter")
        driver.idleUntil { "Edit" in driver.visibleTexts(detail) }
        type(detail, "570")
        driver.clickText(detail.window.decorView, "Edit")
        // Editing the buyer's own offer sends amount, here 570, instead of counterAmount.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/offer/4001?quantity=1&note=&amount=570").size == 1 }
        driver.clickText(detail.window.decorView, "Withdraw")
        driver.idleUntil { driver.visibleTexts(detail).any { it.startsWith("Buyers Offer Withdrawn") } }
        // A withdrawn offer no longer shows Accept.
        assertTrue("Accept" !in driver.visibleTexts(detail))
    }

    @Test
    fun theSellerAcceptsAnOfferAndItsRowOpensTheSellersOrder() {
        val list = openList(selling = true)
        val (detail, intent) = openDetail(list, "Garden Hose 30m")
        assertTrue("R 250.00 × 2" in driver.visibleTexts(detail))
        driver.clickText(detail.window.decorView, "Accept")
        driver.idleUntil { driver.visibleTexts(detail).any { it.startsWith("Buyers Offer Accepted") } }

        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null)
        // After the reload, the accepted row shows View order instead of opening the detail again.
        driver.idleUntil { "View order" in driver.visibleTexts(list) }
        row(list, 0).performClick()
        val order = shadowOf(driver.app).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        // The extra is read as an int with -1 as the default, so a missing extra fails the
        // comparison instead of matching.
        assertEquals(1, order.getIntExtra("com.dallanor.app.v3.enum.UserType", -1))
        // The extra keys are written out as strings here, so renaming them in the app breaks these
        // assertions.
        val orderId = order.getIntExtra("com.dallanor.app.ORDER_ID", 0)
        assertTrue(orderId > 503)
    }

    @Test
    fun theBuyerAcceptsTheCounterAndTheRowOpensCheckoutForTheNewOrder() {
        val list = openList(selling = false)
        val (detail, intent) = openDetail(list, "Wireless Earbuds Pro")
        driver.clickText(detail.window.decorView, "Accept")
        driver.idleUntil { driver.visibleTexts(detail).any { it.startsWith("Sellers Offer Accepted") } }
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null)
        driver.idleUntil { "Check out order" in driver.visibleTexts(list) }
        row(list, 0).performClick()
        val checkout = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.checkout.CheckoutActivity", checkout.component!!.className)
        // For the buyer, the accepted row opens checkout instead of the order detail. The default
        // of 0 fails the check when the extra is absent.
        assertTrue(checkout.getIntExtra("com.dallanor.app.EXTRA_ORDER_ID", 0) > 503)
    }

    @Test
    fun theSellerDeclinesAnOffer() {
        val (detail, _) = openDetail(openList(selling = true), "Garden Hose 30m")
        driver.clickText(detail.window.decorView, "Decline")
        driver.idleUntil { driver.visibleTexts(detail).any { it.startsWith("Buyers Offer Declined") } }
        // Exactly one request reaches the seller's decline path for this offer.
        assertEquals(1, driver.backend.received("/services/v3/seller/offer/4002/decline").size)
    }

    @Test
    fun theItemPageOpensTheOfferThatExistsAndOnceAcceptedItsCheckoutAtTheOffersAmount() {
        // a Buy now checkout opened and discarded first: its order id is not handed out again to the offer's order
        val buyNow = driver.openFromItemPage(1004, "Buy now") as CheckoutActivity
        driver.idleUntil { "Cast Iron Pot 5L" in driver.visibleTexts(buyNow) }
        buyNow.onBackPressed()
        // Choosing Discard in the confirmation dialog is what finishes the Buy now checkout.
        driver.clickText(driver.latestDialog(), "Discard")
        assertTrue(buyNow.isFinishing)

        // Make an offer on an item that already has an offer opens that offer's detail, with the
        // 580 price, instead of an empty form.
        val detail = driver.openFromItemPage(1001, "Make an offer") as OfferDetailActivity
        driver.idleUntil { "R 580.00 × 1" in driver.visibleTexts(detail) }
        // The checkout button only appears once the offer is accepted.
        assertTrue("Check out order" !in driver.visibleTexts(detail))

        driver.clickText(detail.window.decorView, "Accept")
        // Accepting adds a Check out order button to the detail itself.
        driver.idleUntil { "Check out order" in driver.visibleTexts(detail) }
        driver.clickText(detail.window.decorView, "Check out order")
        val checkout = driver.followNext() as CheckoutActivity
        driver.idleUntil { "Offer accepted" in driver.visibleTexts(checkout) }
        // The exact id is checked after the discard above, so the offer's order must not take the
        // id that the Buy now checkout held.
        assertEquals(507, checkout.viewModel.orderId)
        assertTrue("Wireless Earbuds Pro" in driver.visibleTexts(checkout))
        // the quantity step's row shows the offer's price, not the listing's R 799.00
        assertTrue("R 580.00" in driver.visibleTexts(checkout.findViewById<View>(R.id.quantity_input).parent.parent as View))
    }

    @Test
    fun aCounterOfferWithoutAnAmountIsRefusedByTheForm() {
        val (detail, _) = openDetail(openList(selling = false), "Wireless Earbuds Pro")
        // Counter is pressed with the amount field left empty.
        driver.clickText(detail.window.decorView, "Counter")
        assertTrue("Enter an amount" in driver.visibleTexts(detail))
        // The form shows Enter an amount inline and sends no POST for the offer.
        assertTrue(driver.backend.received("/services/v3/buyer/offer/4001").none { it.method == "POST" })
    }

    @Test
    fun acceptingAnOfferTheOtherPartyWithdrewShowsTheServersMessage() {
        val (detail, _) = openDetail(openList(selling = false), "Wireless Earbuds Pro")
        // Meanwhile the seller (capetech) withdraws the counter-offer.
        val http = OkHttpClient()
        val form = MediaType.get("application/x-www-form-urlencoded")
        // A separate HTTP client, outside the app, logs in as the seller. The session token comes
        // back in the X-Session-Token header and is sent with the withdraw request.
        val login = http.newCall(Request.Builder().url(driver.backend.baseUrl() + "services/v3/login")
                .post(RequestBody.create(form, "loginAlias=capetech&loginPassword=Seller%232024")).build()).execute()
        val token = login.header("X-Session-Token")!!
        http.newCall(Request.Builder().url(driver.backend.baseUrl() + "services/v3/seller/offer/4001/withdraw")
                .header("X-Session-Token", token).post(RequestBody.create(form, "")).build()).execute().close()

        driver.clickText(detail.window.decorView, "Accept")
        // Accepting after the withdraw shows the server's error text in the detail.
        driver.idleUntil { "This offer has been withdrawn." in driver.visibleTexts(detail) }
    }
}
