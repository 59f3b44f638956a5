/*
 * Tests checkout entered from the item page, the cart and the purchases list, on a tall screen so
 * that every row is laid out. The tests step through the tabs with next, which waits for each
 * step's server answer. Child screens are opened with follow and their results are handed back
 * with returnResult, as Android would do. Assertions read the screens' texts, the activities
 * started, and the query parameters of the order-process requests to the backend. The server's
 * answers decide the totals, so the expected amounts follow from the prices and shipping costs it
 * returns.
 */
package com.dallanor.app.v3.feature.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity
import com.dallanor.app.v3.feature.settings.addresses.AddressesActivity
import com.dallanor.app.v3.model.Prompt
import com.dallanor.app.v3.util.PreferencesUtils
import com.dallanor.app.v3.util.ResourceUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Checkout from the item page, the cart and the purchases: quantities and prompts, delivery, shipping, note, review, confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")  // a tall screen: every row of the steps and of the address book is shown
class CheckoutTest {

    private lateinit var driver: AppDriver
    private val graph get() = (driver.app as BobeApplication).graph

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun anItemBoughtFromItsPageGoesThroughTheThreeStepsToAPlacedOrder() {
        val checkout = buyNow(1001)
        driver.idleUntil { "Wireless Earbuds Pro" in texts(checkout) }
        assertTrue("You ordered this before: view the order" in texts(checkout))
        driver.clickText(checkout.window.decorView, "You ordered this before: view the order")
        // The "ordered before" link opens the earlier order, 501, which must be the newest screen
        // started.
        assertEquals(501, started().last().getIntExtra("com.dallanor.app.ORDER_ID", 0))

        next(checkout)
        // No address needs picking first: the default address has a single method, so Courier is
        // already chosen.
        driver.idleUntil { "Courier" in texts(checkout) }  // the only method for the default address: chosen already

        // the delivery address from the address book
        driver.clickText(checkout.window.decorView, "Delivery address")
        // The address book is found by its request code and started as an activity, so the pick
        // can be made on its own screen.
        val book = follow(checkout, 1019) as AddressesActivity
        driver.idleUntil { "Work" in driver.visibleTexts(book) }
        driver.clickText(book.window.decorView, "Work")
        returnResult(checkout, book)
        // Picking Work re-runs the process step; its R 99.00 shipping and the POST's address id 2
        // both come from that call.
        driver.idleUntil { texts(checkout).any { it.startsWith("Work") } && "R 99.00" in texts(checkout) }
        assertEquals("2", lastParams("POST", "/services/v3/order/process/")["OrderStructure_ShippingAddressId"])

        // the shipping method: the courier's radio buttons
        driver.clickText(checkout.window.decorView, "Shipping method")
        val methods = follow(checkout, CheckoutActivity.REQUEST_CODE_SHIPPING)
        assertTrue(methods.findViewById<View>(R.id.courier_methods_layout).isShown)
        driver.clickText(methods.window.decorView, "Courier")
        shadowOf(methods).clickMenuItem(R.id.action_done)
        returnResult(checkout, methods)
        // The total adds the R 99.00 courier to the item: 898.00 − 99.00 gives R 799.00 for the
        // earbuds.
        assertEquals("R 898.00", checkout.findViewById<TextView>(R.id.total_amount_text).text.toString())

        // the review: the item, the address, shipping and the total the server computed
        next(checkout)
        driver.idleUntil { "Confirm and pay" in texts(checkout) && "Total: R 898.00" in texts(checkout) }
        assertTrue(texts(checkout).containsAll(listOf("Quantity: 1", "Courier R 99.00")))
        // Reaching the review sends a PUT to the process endpoint with the chosen method 1.
        assertEquals("1", lastParams("PUT", "/services/v3/order/process/")["OrderStructure_ShippingMethodId"])

        driver.clickText(checkout.window.decorView, "Confirm and pay")
        driver.idleUntil { checkout.isFinishing }
        assertEquals(PurchasesActivity::class.java.name, started().last().component!!.className)
        // The checkout's view model keeps the placed order's id, which opens its detail page.
        val order = driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, checkout.viewModel.orderId))
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(order) }
        assertTrue("R 898.00" in driver.visibleTexts(order))  // the placed order's total holds the shipping
    }

    @Test
    fun fromTheCartTheNoteToTheSellerAndBackThroughTheTabsToTheDiscardDialogKeptOnRecreation() {
        val cart = driver.start(CartActivity::class.java, CartActivity.createCartIntent(driver.app))
        driver.idleUntil { "Checkout" in driver.visibleTexts(cart) }
        driver.clickText(cart.window.decorView, "Checkout")
        val intent = started().last()
        // Built through a controller rather than the driver so the activity can be recreated later
        // in the test.
        val controller = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        var checkout = controller.get()
        driver.idleUntil { "Cast Iron Pot 5L" in texts(checkout) }

        next(checkout)
        driver.idleUntil { "Heavy item: courier only." in texts(checkout) }
        driver.clickText(checkout.window.decorView, "Note to the seller")
        val note = follow(checkout, CheckoutActivity.REQUEST_CODE_NOTE_TO_SELLER)
        assertTrue(driver.visibleTexts(note).containsAll(listOf("vintagevault", "Lerato Mokoena")))
        note.findViewById<EditText>(R.id.note_edit_text).setText("Please wrap it well")
        shadowOf(note).clickMenuItem(R.id.action_done)
        returnResult(checkout, note)
        assertTrue("Please wrap it well" in texts(checkout))

        // The first Back moves from the second tab to the first; only a Back on the first tab asks
        // about discarding.
        checkout.onBackPressed()
        driver.idle()
        assertEquals(0, checkout.binding.tabLayout.selectedTabPosition)
        checkout.onBackPressed()
        driver.idle()
        assertTrue("Discard this checkout?" in driver.visibleTexts(driver.latestDialog()))

        // After recreate the controller holds a new activity instance, and the dialog must show
        // again on that new instance.
        controller.recreate()
        driver.idle()
        checkout = controller.get()
        assertTrue("Discard this checkout?" in driver.visibleTexts(driver.latestDialog()))
        driver.clickText(driver.latestDialog(), "Discard")
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun aRequiredPromptMustBeAnsweredAndAQuantityAboveTheStockIsRefused() {
        val checkout = buyNow(1007)
        driver.idleUntil { "Answer required" in texts(checkout) }
        // the seller's other trade in the cart may join the order, or be left out
        assertTrue("Cast Iron Pot 5L" in texts(checkout))
        // The pot from the same seller is offered to join the order; leaving it out removes its
        // row.
        driver.clickText(checkout.window.decorView, "Leave them out")
        assertFalse("Cast Iron Pot 5L" in texts(checkout))

        next(checkout)
        assertTrue("Please answer the seller's required questions." in driver.visibleTexts(driver.latestDialog()))
        assertEquals(0, checkout.binding.tabLayout.selectedTabPosition)
        // With a required answer missing, Next shows a dialog, stays on tab 0, and sends nothing
        // to the process endpoint except GETs.
        assertTrue(driver.backend.received("/services/v3/order/process/").none { it.method != "GET" })
        driver.clickText(driver.latestDialog(), "OK")

        // the prompts screen hands the answered prompts back
        driver.clickText(checkout.window.decorView, "Options")
        val request = shadowOf(checkout).nextStartedActivityForResult
        assertEquals("com.dallanor.app.v3.feature.prompts.PromptsActivity", request.intent.component!!.className)
        assertEquals(1007, request.intent.getIntExtra("EXTRA_TRADE_ID", 0))
        val prompts = Parcels.unwrap<List<Prompt>>(request.intent.getParcelableExtra("com.dallanor.app.PROMPTS"))
        // Selects the second option of the first prompt in the list handed to the prompts screen;
        // the same list is then wrapped and returned as if that screen had answered.
        prompts[0].promptOptions[1].isSelected = true
        shadowOf(checkout).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra("com.dallanor.app.PROMPTS", Parcels.wrap(prompts)).putExtra("EXTRA_TRADE_ID", 1007))
        driver.idle()
        assertEquals("R 949.00", checkout.findViewById<TextView>(R.id.total_amount_text).text.toString())

        val quantity = checkout.findViewById<EditText>(R.id.quantity_input)
        quantity.requestFocus()
        quantity.setText("11")
        // Stock is below 11, so typing 11 leaves the field at 1; a quantity of 2 is accepted and
        // sent.
        assertEquals("1", quantity.text.toString())
        quantity.setText("2")
        next(checkout)
        driver.idleUntil { driver.backend.received("/services/v3/order/process/").any { it.method == "POST" } }
        val sent = lastParams("POST", "/services/v3/order/process/")
        // single fails unless exactly one parameter ends in each suffix, so only one size answer
        // and one quantity are sent.
        assertEquals("UK 11", sent.entries.single { it.key.endsWith("_r_Size") }.value)
        assertEquals("2", sent.entries.single { it.key.endsWith("_Bid_BidQuantity") }.value)
    }

    @Test
    fun aServerErrorOnConfirmShowsItsDialogAndGoesBackAStep() {
        val checkout = buyNow(1003)
        driver.idleUntil { "Mechanical Keyboard" in texts(checkout) }
        next(checkout)
        driver.clickText(checkout.window.decorView, "Delivery address")
        val book = follow(checkout, 1019) as AddressesActivity
        driver.idleUntil { "Work" in driver.visibleTexts(book) }
        driver.clickText(book.window.decorView, "Work")
        returnResult(checkout, book)

        // the seller offers no shipping method: the cost agreed with the seller
        driver.clickText(checkout.window.decorView, "Shipping method")
        val methods = follow(checkout, CheckoutActivity.REQUEST_CODE_SHIPPING)
        assertTrue("Shipping cost agreed with the seller" in driver.visibleTexts(methods))
        (methods.findViewById<ViewGroup>(R.id.default_cost_layout).getChildAt(1) as EditText).setText("80")
        shadowOf(methods).clickMenuItem(R.id.action_done)
        returnResult(checkout, methods)
        next(checkout)
        driver.idleUntil { "Confirm and pay" in texts(checkout) && "Total: R 1 279.00" in texts(checkout) }

        // the address is deleted elsewhere before the order is confirmed
        OkHttpClient().newCall(Request.Builder().url(driver.backend.baseUrl() + "services/v3/buyer/shipping/2").delete()
                .header("X-Session-Token", "shopper-session").build()).execute().close()
        driver.clickText(checkout.window.decorView, "Confirm and pay")
        driver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = driver.visibleTexts(driver.latestDialog())
        // The dialog's texts are the failure message, so a wrong dialog shows what it did contain.
        assertTrue(dialog.toString(), "The address could not be found." in dialog)
        driver.clickText(driver.latestDialog(), "OK")
        // The error moves the checkout from the review (tab 2) back to tab 1 and keeps it open.
        assertEquals(1, checkout.binding.tabLayout.selectedTabPosition)
        assertFalse(checkout.isFinishing)
    }

    @Test
    fun anOrderFromThePurchasesIsConfirmedAndALoggedOutBuyerSignsInOnTheWayToIt() {
        val purchases = driver.start(PurchasesActivity::class.java, PurchasesActivity.getCallingIntent(driver.app))
        driver.idleUntil { "Cast Iron Pot 5L" in driver.visibleTexts(purchases) }
        driver.clickText(purchases.window.decorView, "Cast Iron Pot 5L")
        val checkout = driver.followNext() as CheckoutActivity
        driver.idleUntil { "Offer accepted" in texts(checkout) }
        // The accepted offer fixes the quantity, so the field is disabled.
        assertFalse(checkout.findViewById<EditText>(R.id.quantity_input).isEnabled)

        next(checkout)
        driver.idleUntil { "Courier" in texts(checkout) }
        next(checkout)
        driver.idleUntil { "Confirm and pay" in texts(checkout) }
        // the session ends while the order is placed (the answer is handled only once the looper runs)
        checkout.binding.bottomBar.actionButton.performClick()
        // The main looper is not run here, so the confirm's answer waits; clearing the session in
        // that gap means the answer is handled with no session.
        while (driver.backend.received("/services/v3/order/process/confirm").isEmpty()) Thread.sleep(20)
        graph.sessionManager.clear()
        driver.idleUntil { checkout.isFinishing }
        val started = started().associateBy { it.component!!.className }
        // associateBy keys each started screen by its class; both the sign-in and the order detail
        // for 502 must be among them.
        assertTrue(started.keys.toString(), "com.dallanor.app.v3.feature.login.LoginActivity" in started)
        assertEquals(502, started.getValue(OrderDetailActivity::class.java.name).getIntExtra("com.dallanor.app.ORDER_ID", 0))
    }

    @Test
    fun anOrderPlacedFromTheCartIsPaidWithASavedCardFromThePurchases() {
        val cart = driver.start(CartActivity::class.java, CartActivity.createCartIntent(driver.app))
        driver.idleUntil { "Checkout" in driver.visibleTexts(cart) }
        driver.clickText(cart.window.decorView, "Checkout")
        val checkout = driver.followNext() as CheckoutActivity
        driver.idleUntil { "Cast Iron Pot 5L" in texts(checkout) }
        next(checkout)
        driver.idleUntil { "Courier" in texts(checkout) }
        next(checkout)
        driver.clickText(checkout.window.decorView, "Confirm and pay")
        // Confirming a cart order leads on to the purchases list rather than just closing.
        val purchases = driver.followNext()
        driver.idleUntil { "Cast Iron Pot 5L" in texts(purchases) }
        driver.clickText(purchases.window.decorView, "Cast Iron Pot 5L")  // newest first: the order just placed

        val order = driver.followNext()
        driver.idleUntil { "**** **** **** 4242" in texts(order) }
        driver.clickText(order.window.decorView, "**** **** **** 4242")
        order.findViewById<EditText>(R.id.cvv_input).setText("321")
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        val card = driver.followNext()
        driver.idleUntil { card.isFinishing }
        // single fails unless exactly one payment request was made; its path holds the query with
        // the token id and the amount.
        val paid = driver.backend.received("/services/v3/buyer/order/${checkout.viewModel.orderId}/creditcard").single().path!!
        assertTrue("CreditCardPaymentRequest_TokenId=55501" in paid && "CreditCardPaymentRequest_Amount=748.0" in paid)
        val back = driver.followNext()
        // Back on the order screen, the payment is shown as a credit card payment.
        driver.idleUntil { texts(back).any { "Credit Card" in it } }
    }

    /** The item page of [tradeId] and its Buy now, followed to the checkout it starts. */
    private fun buyNow(tradeId: Int): CheckoutActivity {
        val page = driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, tradeId))
        driver.idleUntil { "Buy now" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Buy now")
        // The page's Buy now must have started a checkout; the cast fails otherwise.
        return driver.followNext() as CheckoutActivity
    }

    /** Every screen started since the last call, oldest first. */
    private fun started(): List<Intent> = generateSequence { shadowOf(driver.app).nextStartedActivity }.toList().asReversed()

    /** Taps Next and lets the step's answer in: a late one would overwrite what the test picks next. */
    private fun next(checkout: CheckoutActivity) {
        driver.clickText(checkout.window.decorView, "Next")
        // isFinished is polled on the checkout's own resource, so the wait ends on the step's
        // answer, not on a fixed delay.
        driver.idleUntil { ResourceUtils.isFinished(checkout.binding.resource) }
    }

    private fun texts(checkout: Activity) = driver.visibleTexts(checkout)

    /** The screen [activity] started for [requestCode], started as Android would. */
    private fun follow(activity: Activity, requestCode: Int): Activity {
        // Requests made before the one with this code are taken off the queue and dropped; if no
        // request matches, the queue runs out and first throws.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.requestCode == requestCode }
        @Suppress("UNCHECKED_CAST")
        return driver.start(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent)
    }

    /** Hands [child]'s result back to [activity], as Android does when it finishes. */
    private fun returnResult(activity: Activity, child: Activity) {
        // A child that has not finished has no final result, so the test stops here instead of
        // handing one back.
        assertTrue(child.isFinishing)
        shadowOf(activity).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.idle()
    }

    /** The query of the last [method] request to [path]. */
    private fun lastParams(method: String, path: String): Map<String, String> {
        // The extra path check keeps only requests to exactly [path]; last throws when none was
        // sent with [method].
        val url = driver.backend.received(path).last { it.method == method && it.requestUrl!!.encodedPath() == path }.requestUrl!!
        // Each name maps to its first value, as queryParameter returns it.
        return url.queryParameterNames().associateWith { url.queryParameter(it)!! }
    }
}
