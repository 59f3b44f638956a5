/*
 * Exercises the buyer's purchases, payments made and order detail screens against the stub backend
 * through AppDriver. A session token is seeded with signIn, and screens are reached either through
 * My area rows (openMyRow) or by starting OrderDetailActivity directly (openOrder, which waits for
 * a text only the loaded order shows). Each tap is checked by popping the next started intent from
 * the application with nextStarted. Requests are checked through the backend's received record,
 * down to their form-encoded bodies and query strings.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My purchases, payments made and an order's detail (items, payment, notes, feedback) against the stub. */
@RunWith(RobolectricTestRunner::class)
class BuyerOrdersTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * Only seeds the session's token; no login request is made.
     */
    private fun signIn(token: String) = (driver.app as BobeApplication).graph.sessionManager.updateSession(token)

    /**
     * Pops the next screen the application started and fails with a message when there is none.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    /** Opens the My area from home and taps the row [row]; returns the screen it opened. */
    private fun openMyRow(row: String): Activity {
        val my = driver.openMyArea()
        // The counts in row labels come from a network answer, so the row is awaited before the
        // click.
        driver.idleUntil { row in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, row)
        return driver.followNext()
    }

    /**
     * shown must be a text only the loaded order displays, so the method returns once the order's
     * data is bound.
     */
    private fun openOrder(intent: Intent, shown: String): Activity {
        val order = driver.start(OrderDetailActivity::class.java, intent)
        driver.idleUntil { shown in driver.visibleTexts(order) }
        return order
    }

    private fun typeInto(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    @Test
    fun purchasesOpenTheirOrderCheckoutOrItemAndSort() {
        signIn("shopper-session")
        // The label's count must match the seed: three orders.
        val purchases = openMyRow("Purchases (3)")
        driver.idleUntil { "Bluetooth Speaker" in driver.visibleTexts(purchases) }
        // Newest first: order 502 (10 June), 501, 503.
        val root = purchases.window.decorView
        driver.clickText(root, "Wireless Earbuds Pro")
        // A placed order opens the order detail under com.dallanor.app.ORDER_ID.
        assertEquals(501, nextStarted().getIntExtra("com.dallanor.app.ORDER_ID", -1))
        driver.clickText(root, "Cast Iron Pot 5L")
        // This order still needs paying, so it opens checkout, which takes the order under a
        // different extra key.
        val checkout = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.checkout.CheckoutActivity", checkout.component!!.className)
        assertEquals(502, checkout.getIntExtra("com.dallanor.app.EXTRA_ORDER_ID", -1))
        val list = purchases.findViewById<RecyclerView>(R.id.list)
        // Row 0 is order 502 in newest-first order; its thumbnail opens the item page for trade
        // 1004, not the order.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail).performClick()
        assertEquals(1004, nextStarted().getIntExtra("EXTRA_TRADE_ID", -1))

        driver.clickText(root, "Sort")
        driver.clickText(driver.latestDialog(), "Oldest first")
        // The sort choice goes out as orderBy=Time-Asc in a new list request.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/order/?").any { "orderBy=Time-Asc" in it.path!! } }
        // The count was already 3 before sorting, so this wait and the idle after it only give the
        // new answer time to be bound before row 0 is read.
        driver.idleUntil { list.adapter!!.itemCount == 3 }
        driver.idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Oldest first reverses the seed order, putting order 503 at row 0.
        assertTrue("Bluetooth Speaker" in driver.visibleTexts(first))
    }

    @Test
    fun theBuyerSeesTheOrderOpensItsItemAndChatsWithTheSeller() {
        signIn("shopper-session")
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 501), "Seller: capetech")
        val texts = driver.visibleTexts(order)
        // Every one of these must show: order number, item, delivery address line, total, time and
        // the seller's note.
        assertTrue(listOf("Order 501", "Wireless Earbuds Pro", "12 Long Street", "R 799.00", "1 Jun 2024 10:15", "Will ship on Monday.").all { it in texts })
        driver.clickText(order.window.decorView, "Wireless Earbuds Pro")
        // The item row opens the item page for trade 1001.
        assertEquals(1001, nextStarted().getIntExtra("EXTRA_TRADE_ID", -1))
        driver.clickText(order.window.decorView, "Chat")
        val chat = nextStarted()
        // Chat opens as a plain view intent whose URI names the seller's user id, 102.
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.dataString!!.endsWith("userId=102"))
    }

    @Test
    fun withoutASessionTheOrderAsksForALogin() {
        // No session is seeded in this test.
        driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, 501))
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity", nextStarted().component!!.className)
        // The order is never fetched while a login is required.
        assertTrue(driver.backend.received("/services/v3/buyer/order/501").isEmpty())
    }

    @Test
    fun theSellerSeesPaymentsFeesAndOpensTheOrderStatus() {
        signIn("seller-session")
        // newIntentWithUserType opens the same screen in the seller's view, which names the buyer
        // instead of the seller.
        val order = openOrder(OrderDetailActivity.newIntentWithUserType(driver.app, 503, UserType.SELLER), "Buyer: thandi_k")
        val texts = driver.visibleTexts(order)
        assertTrue("PO Box 4412" in texts)
        assertTrue("FULLY_PAID" in texts)
        // The seller's view adds fees and the payment's method and reference.
        assertTrue(texts.any { "Success fee" in it })
        assertTrue(texts.any { "Instant EFT" in it && "EFT-8001" in it })
        driver.clickText(order.window.decorView, "Change status")
        val status = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusActivity", status.component!!.className)
        // The order status screen receives the order's current seller status id and its order id.
        assertEquals(4, status.getIntExtra("com.dallanor.app.EXTRA_SELLER_STATUS_ID", -1))
        assertEquals(503, status.getIntExtra("com.dallanor.app.EXTRA_ORDER_ID", -1))
    }

    @Test
    fun payPromptsWithoutAMethodThenOpensTheChosenOnesScreen() {
        signIn("shopper-session")
        // Waits for the payment option row before tapping pay.
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 501), "bobPay EFT")
        val pay = order.findViewById<View>(R.id.pay_button_layout)
        pay.performClick()
        // Pay with no method chosen shows a dialog and starts nothing.
        driver.idle()
        assertTrue("Please select a payment method." in driver.visibleTexts(driver.latestDialog()))
        assertNull(shadowOf(driver.app).nextStartedActivity)

        driver.clickText(order.window.decorView, "bobPay EFT")
        // Choosing the option relabels the pay button.
        assertTrue("Pay with BobPay EFT" in driver.visibleTexts(order))
        pay.performClick()
        val bank = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.payments.eftcashdeposit.BankSelectActivity", bank.component!!.className)
        // IS_EFT tells the shared bank select screen that this is an EFT payment.
        assertTrue(bank.getBooleanExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", false))
    }

    @Test
    fun payWithASavedCardPickedFromTheSheet() {
        signIn("shopper-session")
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 501), "**** **** **** 4242")
        // Change opens a sheet of saved cards; the picked card then appears on the order screen,
        // where it is selected and given its CVV.
        driver.clickText(order.window.decorView, "Change")
        driver.clickText(driver.latestDialog(), "**** **** **** 4242 T Khumalo 12/29")
        driver.clickText(order.window.decorView, "**** **** **** 4242")
        typeInto(order.window.decorView, R.id.cvv_input, "123")
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        val card = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.payments.creditcard.CreditCardActivity", card.component!!.className)
        // The saved-card amount is the order total, 799.00, compared within 0.001.
        assertEquals(799.0, card.getDoubleExtra("com.dallanor.app.SAVED_CARD_AMOUNT", 0.0), 0.001)
    }

    @Test
    fun notesAreAddedFromTheOrder() {
        signIn("shopper-session")
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 501), "Will ship on Monday.")
        driver.clickText(order.window.decorView, "Add a note")
        val sheet = driver.latestDialog()
        // The note sheet is a dialog with its own input.
        assertTrue("Note to the seller" in driver.visibleTexts(sheet))
        typeInto(sheet, R.id.note_input, "Please use the side gate.")
        driver.clickText(sheet, "Submit")
        driver.idleUntil { "Please use the side gate." in driver.visibleTexts(order) }
        // Exactly one note request is made, and its type goes in the query.
        val note = driver.backend.received("/services/v3/buyer/order/501/note").single()
        assertTrue("type=BUYER_TO_SELLER" in note.path!!)
    }

    @Test
    fun feedbackIsLeftOnTheOrderAndTheSellersFeedbackAnswered() {
        signIn("shopper-session")
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 501), "Leave feedback")
        driver.clickText(order.window.decorView, "Leave feedback")
        var sheet = driver.latestDialog()
        // A positive rating is picked before the comment is typed.
        sheet.findViewById<View>(R.id.positive_button).performClick()
        typeInto(sheet, R.id.comment_edit_text, "Fast delivery")
        driver.clickText(sheet, "Submit")
        // After submitting, the order offers Edit feedback in place of Leave feedback.
        driver.idleUntil { "Edit feedback" in driver.visibleTexts(order) }
        // Picks the first review's POST from the requests under this path, leaving the reply
        // requests out.
        val review = driver.backend.received("/services/v3/buyer/review").single { it.method == "POST" && !it.path!!.endsWith("reply") }.body.readUtf8()
        // Spaces are percent-encoded as %20, not +.
        assertEquals("bidId=9001&status=POSITIVE&text=Fast%20delivery", review)

        driver.clickText(order.window.decorView, "Reply")
        sheet = driver.latestDialog()
        // an empty reply is refused, and is not said to be submitted
        driver.clickText(sheet, "Send reply")
        // The empty reply is still sent; the refusal comes back as the server's answer.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/review/reply").isNotEmpty() }
        // One more idle lets that answer be handled before checking that no success text appeared.
        driver.idle()
        assertFalse("Reply submitted" in driver.visibleTexts(order))
        typeInto(sheet, R.id.reply_input, "Thanks!")
        driver.clickText(sheet, "Send reply")
        driver.idleUntil { "Reply submitted" in driver.visibleTexts(order) }
        // The latest reply body; ! is encoded as %21.
        assertEquals("reviewId=7001&text=Thanks%21", driver.backend.received("/services/v3/buyer/review/reply").last().body.readUtf8())

        // Editing the feedback just left sends the edit, not the first review again.
        driver.clickText(order.window.decorView, "Edit feedback")
        sheet = driver.latestDialog()
        typeInto(sheet, R.id.comment_edit_text, "Fast delivery, well packed")
        driver.clickText(sheet, "Submit")
        // An edit is sent as a PUT, not as a second POST.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/review").any { it.method == "PUT" } }
        // Only the end of the body is checked, so the id fields before it are not.
        assertTrue(driver.backend.received("/services/v3/buyer/review").first { it.method == "PUT" }.body.readUtf8()
                .endsWith("&status=POSITIVE&text=Fast%20delivery%2C%20well%20packed"))
    }

    @Test
    fun feedbackLeftBeforeIsEditedWithItsRating() {
        signIn("shopper-session")
        // Order 503 already has feedback in the seed, so it opens with Edit feedback.
        val order = openOrder(OrderDetailActivity.newIntent(driver.app, 503), "Edit feedback")
        driver.clickText(order.window.decorView, "Edit feedback")
        val sheet = driver.latestDialog()
        // The sheet is prefilled with the existing comment.
        assertEquals("Great seller", sheet.findViewById<EditText>(R.id.comment_edit_text).text.toString())
        typeInto(sheet, R.id.comment_edit_text, "Great seller, well packed")
        driver.clickText(sheet, "Submit")
        driver.idleUntil { driver.backend.received("/services/v3/buyer/review").any { it.method == "PUT" } }
        // The PUT carries the existing review's id, 7002, and keeps its positive rating.
        assertEquals("reviewId=7002&status=POSITIVE&text=Great%20seller%2C%20well%20packed",
                driver.backend.received("/services/v3/buyer/review").single { it.method == "PUT" }.body.readUtf8())
    }

    @Test
    fun paymentsMadeOpenTheirOrder() {
        signIn("shopper-session")
        val payments = openMyRow("Payments made (1)")
        // The list is awaited by its one payment's amount.
        driver.idleUntil { "R 450.00" in driver.visibleTexts(payments) }
        driver.clickText(payments.window.decorView, "R 450.00")
        // A payment row opens the order it paid, 503.
        assertEquals(503, nextStarted().getIntExtra("com.dallanor.app.ORDER_ID", -1))
        driver.clickText(payments.window.decorView, "Sort")
        driver.clickText(driver.latestDialog(), "Highest amount")
        // Sorting by highest amount goes out as orderBy=Amount-Desc.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/payment?").any { "orderBy=Amount-Desc" in it.path!! } }
    }
}
