/*
 * Drives order 501 from its pay button through card with 3-D Secure, saved card, Instant EFT, cash
 * deposit and voucher, using OrderPaymentFlow's shopper session, payWith and typing helpers. Each
 * test picks a method, takes the screen it opens, and fills it in or clicks through it. It waits
 * with idleUntil for each asynchronous answer before asserting, then checks both the texts on
 * screen and the requests the backend recorded. Successful paths end back on the order screen with
 * the method's status. Refusal paths assert an error text, and that no further screen or payment
 * request followed.
 */
package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.dallanor.app.R
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Paying order 501 (R 799.00) from its pay button: card with 3-D Secure, saved card, EFT, cash deposit, voucher. */
@RunWith(RobolectricTestRunner::class)
class OrderPaymentTest : OrderPaymentFlow() {

    /** The card form filled in, the expiry's digits typed key by key (the form puts in the "/"). */
    private fun fillCard(card: Activity, number: String, expiryDigits: String) {
        type(card, R.id.name_input, "T Khumalo")
        type(card, R.id.card_number, number)
        // The expiry goes in key by key, not through setText, so the form's key listener can
        // insert the slash: the digits 1230 end up as 12/30, as the 3-D Secure test asserts.
        typeKeys(card, R.id.expiry_date, expiryDigits)
        type(card, R.id.final_input, "123")
    }

    /** Whether the dialog shown last shows [text]. */
    private fun dialogShows(text: String) =
            ShadowDialog.getLatestDialog()?.let { text in driver.visibleTexts(it.window!!.decorView) } == true

    /** The order screen the payment flow went back to, once it shows [shown]. */
    private fun backOnTheOrder(shown: String): Activity {
        // Whatever screen the flow opened last must be the order detail, not another payment step.
        val order = driver.followNext()
        assertTrue(order is OrderDetailActivity)
        // Each visible text gets a substring test, so [shown] may be only part of a longer status
        // line.
        driver.idleUntil { driver.visibleTexts(order).any { shown in it } }
        return order
    }

    @Test
    fun aCardWithItsExpiryTypedKeyByKeyAsksFor3DSecureAndPaysOnceTheIssuerAnswers() {
        val card = payWith(R.id.credit_card_include)
        // The card form fills the amount with the order total, shown as R 799.00, and puts 799.00
        // without the currency in its amount field.
        driver.idleUntil { "R 799.00" in driver.visibleTexts(card) }
        assertEquals("799.00", card.findViewById<EditText>(R.id.amount_input).text.toString())
        fillCard(card, "4000000000003220", "1230")
        assertEquals("12/30", card.findViewById<EditText>(R.id.expiry_date).text.toString())
        driver.clickText(card.window.decorView, "Pay")
        // peekNextStartedActivity only looks at the queued intent and leaves it in place, so
        // followNext below can still take the 3-D Secure screen.
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        // single() fails unless exactly one card request was recorded; the typed 12/30 is sent as
        // month 12 and the four-digit year 2030.
        val paid = driver.backend.received("/services/v3/buyer/order/501/creditcard").single().path!!
        assertTrue("CreditCardPaymentRequest_CardNumber=4000000000003220" in paid)
        assertTrue("CreditCardPaymentRequest_CardExpiryMonth=12" in paid && "CreditCardPaymentRequest_CardExpiryYear=2030" in paid)
        assertTrue(card.isFinishing)

        val secure = driver.followNext()
        val webView = secure.findViewById<WebView>(R.id.web_view)
        // The issuer's redirect is played by calling the web view client with the listener URL
        // directly; its payload value must then reach the second request.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
                "https://m.auction.example/jsp/bankserv/ListenerURL.jsp?payload=PARES-OK")
        driver.idleUntil { secure.isFinishing }
        // The path with the trailing slash is a separate request from the first card payment, and
        // it must carry the payload as paresPayLoad.
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/creditcard/").single().path!!.contains("paresPayLoad=PARES-OK"))
        backOnTheOrder("Credit Card")
    }

    @Test
    fun aSavedCardPaysTheAmountAtOnce() {
        // The activity is built through a controller rather than driver.start, so the test can
        // recreate it further down.
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, 501)).setup()
        driver.idleUntil { "**** **** **** 4242" in driver.visibleTexts(controller.get()) }
        driver.clickText(controller.get().window.decorView, "**** **** **** 4242")
        // the screen turns while the card list is open: the list comes back with the screen
        controller.get().findViewById<View>(R.id.saved_card_card_include).findViewById<View>(R.id.change_button).performClick()
        driver.idle()
        // recreate rebuilds the activity as a configuration change would; the new instance from
        // controller.get() must show the saved card again before its CVV is typed.
        controller.recreate()
        driver.idle()
        val order = controller.get()
        driver.idleUntil { "**** **** **** 4242" in driver.visibleTexts(order) }
        type(order, R.id.cvv_input, "021")
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        val card = driver.followNext()
        driver.idleUntil { card.isFinishing }
        val paid = driver.backend.received("/services/v3/buyer/order/501/creditcard").single().path!!
        // The saved card goes out as its token id and typed CVV, not as a card number.
        assertTrue("CreditCardPaymentRequest_TokenId=55501" in paid)
        assertTrue("CreditCardPaymentRequest_CardVerificationNumber=021" in paid)
        assertTrue("CreditCardPaymentRequest_Amount=799.0" in paid)
        backOnTheOrder("Credit Card")
    }

    @Test
    fun aSavedCardWithoutItsCvvShowsTheErrorAndPaysNothing() {
        val order = driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, 501))
        driver.idleUntil { "**** **** **** 4242" in driver.visibleTexts(order) }
        driver.clickText(order.window.decorView, "**** **** **** 4242")
        // Pay is pressed with the saved card chosen but the CVV left empty.
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        driver.idle()
        // The refusal appears as the CVV field's error; nextStartedActivity being null shows no
        // payment screen was queued.
        assertEquals("The card verification number must be supplied", order.findViewById<EditText>(R.id.cvv_input).error.toString())
        assertNull(shadowOf(driver.app).nextStartedActivity)
    }

    @Test
    fun instantEftShowsTheBanksInstructionsAndThenAPendingPayment() {
        val banks = payWith(R.id.eft_include)
        driver.idleUntil { "FNB" in driver.visibleTexts(banks) }
        driver.clickText(banks.window.decorView, "FNB")
        // Choosing a bank closes the bank list before the instructions open.
        assertTrue(banks.isFinishing)
        val instructions = driver.followNext()
        driver.idleUntil { "EFT501" in driver.visibleTexts(instructions) }
        assertTrue("62812345678" in driver.visibleTexts(instructions))
        driver.clickText(instructions.window.decorView, "Copy")
        val clipboard = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the reference on the system clipboard, read here as the primary clip's first
        // item.
        assertEquals("EFT501", clipboard.primaryClip!!.getItemAt(0).text.toString())
        driver.clickText(instructions.window.decorView, "Done")
        backOnTheOrder("by Instant EFT, Awaiting payment")
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/eft/2").isNotEmpty())
    }

    @Test
    fun aCashDepositShowsTheDepositInstructions() {
        val banks = payWith(R.id.cash_deposit_include)
        driver.idleUntil { "Standard Bank" in driver.visibleTexts(banks) }
        driver.clickText(banks.window.decorView, "Standard Bank")
        val instructions = driver.followNext()
        driver.idleUntil { "DEP501" in driver.visibleTexts(instructions) }
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/eft/3/deposit").isNotEmpty())
        driver.clickText(instructions.window.decorView, "Done")
        backOnTheOrder("by Cash Deposit, Awaiting payment")
    }

    @Test
    fun aRedeemedVoucherPaysTheSuggestedAmount() {
        // My vouchers: a code redeemed there adds to the credit that pays
        val my = driver.openMyArea()
        driver.idleUntil { "My vouchers" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "My vouchers")
        val vouchers = driver.followNext()
        driver.idleUntil { "Balance: R 150.00" in driver.visibleTexts(vouchers) }
        // Setting the code text, with no button pressed, is enough to redeem it: the balance rises
        // from R 150.00 to R 350.00.
        vouchers.findViewById<EditText>(R.id.voucher_code_input).setText("GIFTJUNE2024")
        driver.idleUntil { "Balance: R 350.00" in driver.visibleTexts(vouchers) }

        val voucher = payWith(R.id.voucher_include)
        // The voucher step offers the whole new balance, 350.00, as the amount to pay.
        driver.idleUntil { "Your voucher balance is R 350.00." in driver.visibleTexts(voucher) }
        assertEquals("350.00", voucher.findViewById<EditText>(R.id.input_field).text.toString())
        driver.clickText(voucher.window.decorView, "How do vouchers work?")
        // nextStarted takes each queued intent off the queue, so the support screen and the top-up
        // link are checked one at a time.
        assertEquals("com.dallanor.app.v3.feature.settings.support.SupportActivity", nextStarted().component!!.className)
        driver.clickText(voucher.window.decorView, "Top up your voucher")
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        driver.clickText(voucher.window.decorView, "Pay")
        driver.idleUntil { voucher.isFinishing }
        // After Pay, the backend's voucher balance for 101 is 0 within 0.001: all R 350.00 went on
        // the order.
        assertEquals(0.0, driver.backend.voucherBalance(101), 0.001)
        backOnTheOrder("Voucher")
    }

    @Test
    fun theCardFormRefusesAnIncompleteExpiryAndShowsTheServersRefusals() {
        val card = payWith(R.id.credit_card_include)
        driver.idleUntil { "R 799.00" in driver.visibleTexts(card) }
        fillCard(card, "4111111111111111", "123")
        // A lone "." is an invalid amount, and its error comes first; the expiry error only shows
        // once the amount is valid again.
        type(card, R.id.amount_input, ".")
        driver.clickText(card.window.decorView, "Pay")
        assertEquals("Please enter a valid amount.", card.findViewById<EditText>(R.id.amount_input).error?.toString())
        type(card, R.id.amount_input, "799.00")
        driver.clickText(card.window.decorView, "Pay")
        assertEquals("Please enter the expiry date as MM/YY.", card.findViewById<EditText>(R.id.expiry_date).error.toString())
        // Neither local refusal sent a card request.
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/creditcard").isEmpty())

        // A past expiry in the right format passes the form, so this time the request is sent once
        // and the server's refusal comes back as a dialog.
        type(card, R.id.expiry_date, "01/20")
        driver.clickText(card.window.decorView, "Pay")
        driver.idleUntil { driver.backend.received("/services/v3/buyer/order/501/creditcard").size == 1 }
        driver.idleUntil { dialogShows("This card has expired.") }

        type(card, R.id.expiry_date, "12/30")
        // A new card number with a valid expiry brings the bank's decline; the form stays open and
        // no screen is started.
        type(card, R.id.card_number, "4000000000000002")
        driver.clickText(card.window.decorView, "Pay")
        driver.idleUntil { dialogShows("Your bank declined the payment. Please use another card.") }
        assertFalse(card.isFinishing)
        assertNull(shadowOf(driver.app).nextStartedActivity)
    }

    @Test
    fun aVoucherAmountAboveTheBalanceIsNotPaid() {
        val voucher = payWith(R.id.voucher_include)
        // With no voucher redeemed, the field is filled with the balance, 150.00.
        driver.idleUntil { "150.00" == voucher.findViewById<EditText>(R.id.input_field).text.toString() }
        // 200 is above the 150.00 balance, so the error shows as soon as it is typed, before Pay
        // is pressed.
        type(voucher, R.id.input_field, "200")
        assertEquals("Amount exceeds voucher balance", voucher.findViewById<EditText>(R.id.input_field).error.toString())
        driver.clickText(voucher.window.decorView, "Pay")
        // Only POSTs count as a payment, so other requests to the voucher path may still be
        // recorded.
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/voucher").none { it.method == "POST" })
        assertFalse(voucher.isFinishing)
    }
}
