/*
 * Robolectric tests for the actions launched from the item page: bidding, offers, contacting a
 * seller, the finance calculator, problem reports and the question sheet. Each action goes through
 * the same loop. `tap` clicks a label and follows to the screen it starts, keeping the starting
 * intent. The form is then submitted with `driver.tapAction`, the request the stub recorded is
 * checked, and `returnTo` feeds the finished screen's result back to the page so the page's
 * confirmation text can be checked. Sessions are switched through the application graph's session
 * manager before the page opens.
 */
package com.dallanor.app.v3.feature.itempage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.itempage.bid.BidActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionViewModel
import com.dallanor.app.v3.feature.itempage.contactseller.ContactSellerActivity
import com.dallanor.app.v3.feature.itempage.financecalculator.FinanceCalculatorActivity
import com.dallanor.app.v3.feature.itempage.makeanoffer.MakeAnOfferActivity
import com.dallanor.app.v3.feature.itempage.reportaproblem.ReportAProblemActivity
import com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer.SuspiciousUsersActivity
import com.dallanor.app.v3.feature.prompts.PromptsActivity
import com.dallanor.app.v3.feature.settings.fields
import com.dallanor.app.v3.feature.settings.tapAction
import com.dallanor.app.v3.util.PreferencesUtils
import com.google.android.material.textfield.TextInputLayout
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

/** The item page's actions, each from the page's own button, with its result shown back on the page. */
@RunWith(RobolectricTestRunner::class)
class ItemPageActionsTest {

    /**
     * Created fresh in `setUp` for every test, so no state carries over from one test to the next.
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
    fun aBidIsPlacedAndABidFromAStaleFormShowsTheServersMinimum() {
        signIn()
        val page = driver.openItemFromHome("27-inch QHD Monitor")
        // Two bid forms are opened from the same page. The first is left untouched until the
        // second has placed its bid, which makes it stale.
        val (staleIntent, stale) = tap<BidActivity>(page, "Bid now")
        val (intent, bid) = tap<BidActivity>(page, "Bid now")
        // The form is prefilled with 1 700, and the total line shows that amount for one item.
        assertEquals("1700.0", bid.findViewById<EditText>(R.id.amount_field).text.toString())
        assertEquals("1 items: R 1 700.00", bid.findViewById<TextView>(R.id.bid_total_text).text.toString())

        driver.tapAction(bid)
        driver.idleUntil { bid.isFinishing }
        // Exactly one bid request may have been sent, and its fields must carry the prefilled
        // amount with quantity 1.
        val placed = driver.backend.received("/services/v3/item/1002/bid").single().fields()
        assertEquals(listOf("1700.0", "1"), listOf(placed.queryParameter("amount"), placed.queryParameter("quantity")))
        // Hands the finished form's result back to the page, which then shows the new price and a
        // confirmation.
        returnTo(page, intent, bid)
        driver.idleUntil { "R 1 700.00" in driver.visibleTexts(page) }
        assertTrue("Your bid was placed." in driver.visibleTexts(page))

        // the other form still offers 1 700: the server asks for one step more
        driver.tapAction(stale)
        // The stale form submits its old 1 700. The server's refusal names the next allowed
        // amount, and the form stays open.
        driver.idleUntil { "Your bid must be at least R 1 750.00." in driver.visibleTexts(stale) }
        assertFalse(stale.isFinishing)
        returnTo(page, staleIntent, stale)
    }

    @Test
    fun aBidderWithoutADeliveryAddressIsAskedToAddOne() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        // The seller session has no delivery address on the stub, so submitting a bid stops at the
        // address dialog.
        val page = driver.openItemFromHome("27-inch QHD Monitor")
        val (_, bid) = tap<BidActivity>(page, "Bid now")
        driver.tapAction(bid)
        driver.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue("Add a delivery address before you bid or make an offer." in driver.visibleTexts(driver.latestDialog()))
        // The dialog's button leads to the address editor, and the bid form underneath stays open.
        driver.clickText(driver.latestDialog(), "Add address")
        assertEquals("com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
        assertFalse(bid.isFinishing)
    }

    @Test
    fun aLoggedOutBidAsksToLogInAndThenOpensTheBidForm() {
        val page = driver.openItemFromHome("27-inch QHD Monitor")
        // With no session the bid button starts login instead of the form.
        driver.clickText(page.window.decorView, "Bid now")
        val login = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.login.LoginActivity", login.component!!.className)

        signIn()
        // After signing in, an OK result for the login request makes the page go on to open the
        // bid form.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null)
        driver.idle()
        assertEquals(BidActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOfferIsRefusedWithoutAnAmountThenMadeAndViewed() {
        signIn()
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        val (intent, offer) = tap<MakeAnOfferActivity>(page, "Make an offer")

        // Submitting with an empty amount shows the field error and sends nothing to the stub.
        driver.tapAction(offer)
        assertTrue("Enter the amount you offer" in driver.visibleTexts(offer))
        assertTrue(driver.backend.received("/services/v3/item/1004/offer").isEmpty())

        offer.findViewById<EditText>(R.id.amount_field).setText("600")
        driver.tapAction(offer)
        driver.idleUntil { offer.isFinishing }
        // The request URL carries the amount exactly as typed, "600", with quantity 1.
        val sent = driver.backend.received("/services/v3/item/1004/offer").single().requestUrl!!
        assertEquals(listOf("600", "1"), listOf(sent.queryParameter("amount"), sent.queryParameter("quantity")))
        // The new offer's id comes back in the form's result; -1 means it was missing.
        val offerId = shadowOf(offer).resultIntent.getIntExtra("com.dallanor.app.OFFER_ID", -1)

        returnTo(page, intent, offer)
        assertTrue("Your offer was sent to the seller." in driver.visibleTexts(page))
        // The confirmation's View link opens the offer detail for that same id.
        driver.clickText(page.window.decorView, "View")
        val detail = shadowOf(driver.app).nextStartedActivity
        assertTrue(detail.component!!.className.endsWith("offers.detail.OfferDetailActivity"))
        assertEquals(offerId, detail.getIntExtra("com.dallanor.app.OFFER_ID", -1))

        // the reloaded page knows the offer: making one again opens it
        driver.idleUntil { driver.backend.received("/services/v3/item/1004").count { it.method == "GET" } == 2 }
        // Waits for the page's second GET of the item and for its model to hold the offer id. Only
        // then does Make an offer reopen the existing offer instead of a new form.
        driver.idleUntil { driver.model(page, ItemPageViewModel::class.java).offerId == offerId }
        driver.clickText(page.window.decorView, "Make an offer")
        assertEquals(offerId, shadowOf(driver.app).nextStartedActivity.getIntExtra("com.dallanor.app.OFFER_ID", -1))
    }

    @Test
    fun theSellerOfAClassifiedIsContactedWithThePromptsAnswered() {
        signIn()
        // Trade 1010 has a contact-the-seller action with two seller prompts.
        val page = open(1010)
        val (intent, contact) = tap<ContactSellerActivity>(page, "Contact the seller")
        driver.idleUntil { "Answer the seller's questions (0 of 2 answered)" in driver.visibleTexts(contact) }
        assertTrue("Thandi" in driver.visibleTexts(contact))

        val (promptsIntent, prompts) = tap<PromptsActivity>(contact, "Answer the seller's questions (0 of 2 answered)")
        // Done is refused while any required prompt is unanswered, so the prompts screen stays
        // open.
        driver.clickText(prompts.window.decorView, "Done")
        assertTrue("Answer every question marked with *" in driver.visibleTexts(prompts))
        assertFalse(prompts.isFinishing)
        // The text prompt is the view with id 31, and its answer is sent as prompt_31. The "Yes"
        // choice answers prompt_32.
        prompts.findViewById<EditText>(31).setText("Saturday morning")
        driver.clickText(prompts.window.decorView, "Yes")
        driver.clickText(prompts.window.decorView, "Done")
        assertTrue(prompts.isFinishing)
        returnTo(contact, promptsIntent, prompts)

        // The message field is found by its hint, since the test has no other handle on it.
        contact.findViewById<View>(R.id.content).findEditTextWithHint("Your message to the seller").setText("Is it still available?")
        // The form is submitted through the toolbar menu item's action view, not through
        // `tapAction`.
        contact.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_button).actionView!!.performClick()
        driver.idleUntil { contact.isFinishing }
        // Of the contact requests recorded, exactly one is a POST, and it carries both prompt
        // answers and the message.
        val sent = driver.backend.received("/services/v3/item/1010/contact?").single { it.method == "POST" }.requestUrl!!
        assertEquals(listOf("Saturday morning", "Yes", "Is it still available?"),
                listOf(sent.queryParameter("prompt_31"), sent.queryParameter("prompt_32"), sent.queryParameter("Bid_UserDefined1")))
        returnTo(page, intent, contact)
        assertTrue("Your message was sent to the seller." in driver.visibleTexts(page))
    }

    @Test
    fun theFinanceCalculatorShowsTheRepaymentsForTheDepositAndTerm() {
        val page = open(1001)
        // The calculator button only appears once the page has loaded, so the test waits for it.
        driver.idleUntil { "Finance calculator" in driver.visibleTexts(page) }
        val (_, calculator) = tap<FinanceCalculatorActivity>(page, "Finance calculator")
        driver.idleUntil { "Monthly repayment: R 16.36" in driver.visibleTexts(calculator) }
        val first = driver.backend.received("/services/v3/item/1001/repayment/").single().requestUrl!!
        // The first repayment request is sent as soon as the calculator opens, with deposit 80 and
        // 5 years.
        assertEquals(listOf("80", "5"), listOf(first.queryParameter("deposit"), first.queryParameter("years")))

        val years = calculator.findViewById<SeekBar>(R.id.years_seek_bar)
        // Setting progress in code does not end a touch, so the test calls the stop-tracking
        // callback itself to trigger the new request.
        years.progress = 2
        shadowOf(years).onSeekBarChangeListener.onStopTrackingTouch(years)
        driver.idleUntil { "Monthly repayment: R 34.18" in driver.visibleTexts(calculator) }
        // The seek bar's progress 2 is sent as years=2.
        assertEquals("2", driver.backend.received("/services/v3/item/1001/repayment/").last().requestUrl!!.queryParameter("years"))
    }

    @Test
    fun aSuspiciousBidderIsPickedAndReported() {
        signIn()
        val page = driver.openItemFromHome("27-inch QHD Monitor")
        val (intent, report) = tap<ReportAProblemActivity>(page, "Report a problem")
        // Submitting before a bidder is chosen shows a dialog and sends no POST.
        driver.tapAction(report)
        assertTrue("Choose the bidder you report" in driver.visibleTexts(driver.latestDialog()))
        assertTrue(driver.backend.received("/services/v3/item/1002/reportproblem").none { it.method == "POST" })

        val (usersIntent, users) = tap<SuspiciousUsersActivity>(report, "Choose the bidder")
        driver.idleUntil { "vintagevault" in driver.visibleTexts(users) }
        driver.clickText(users.window.decorView, "vintagevault")
        // The picked bidder returns to the report form as a result and is shown there.
        returnTo(report, usersIntent, users)
        assertTrue("vintagevault" in driver.visibleTexts(report))

        report.findViewById<View>(R.id.content_include).findEditTextWithHint("What is wrong?").setText("Bids on every item of this seller")
        driver.tapAction(report)
        driver.idleUntil { report.isFinishing }
        val sent = driver.backend.received("/services/v3/item/1002/reportproblem?").single().requestUrl!!
        // Picking vintagevault sends subject "Suspicious Bidder" with suspectBidder 103.
        assertEquals(listOf("Suspicious Bidder", "103"), listOf(sent.queryParameter("subject"), sent.queryParameter("suspectBidder")))
        returnTo(page, intent, report)
        assertTrue("Thank you: the problem was reported." in driver.visibleTexts(page))
    }

    @Test
    fun theQuestionThreadIsReadAndAnsweredInTheSheet() {
        signIn()
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.clickText(page.window.decorView, "Ask the seller a question")
        // The sheet first shows the existing thread, including the seller's answer.
        driver.idleUntil { "Yes, the lid is included." in driver.visibleTexts(driver.latestDialog()) }
        // the user arrives on an io thread after the request; sending reads it
        val model = driver.model(page, AskAQuestionViewModel::class.java)
        // Reads the view model's private `user` field by reflection. Sending waits on that value,
        // so the send only happens once it is set.
        val user = AskAQuestionViewModel::class.java.getDeclaredField("user").apply { isAccessible = true }
        driver.idleUntil { user.get(model) != null }

        val sheet = driver.latestDialog()
        sheet.findViewById<EditText>(R.id.message_input).setText("Thank you, I will buy it.")
        sheet.findViewById<View>(R.id.send_button).performClick()
        driver.idleUntil { "Your question was sent to the seller." in driver.visibleTexts(page) }
        // The body is form-encoded: spaces become %20 and the comma becomes %2C.
        assertEquals("text=Thank%20you%2C%20I%20will%20buy%20it.",
                driver.backend.received("/services/v3/question/7001/message").single().body.readUtf8())

        driver.clickText(page.window.decorView, "View")
        val questions = shadowOf(driver.app).nextStartedActivity
        // The confirmation's View link opens the questions for trade 1004.
        assertEquals(1004, questions.getIntExtra("com.dallanor.app.TRADE_ID_KEY", 0))
    }

    @Test
    fun aClosedListingsSheetDisablesTheQuestionAndTheOwnerGoesToTheQuestionsList() {
        signIn()
        val closed = open(1008)
        driver.clickText(closed.window.decorView, "Ask the seller a question")
        driver.idleUntil { "This listing has closed: no more questions can be asked." in driver.visibleTexts(driver.latestDialog()) }
        // On closed trade 1008 the sheet opens, but its message input is disabled.
        assertFalse(driver.latestDialog().findViewById<View>(R.id.message_input).isEnabled)

        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        // For the seller's own trade 1009, the same button skips the sheet and opens the questions
        // list.
        val own = open(1009)
        driver.clickText(own.window.decorView, "Ask the seller a question")
        val questions = shadowOf(driver.app).nextStartedActivity
        assertTrue(questions.component!!.className.endsWith("questions.list.QuestionsListActivity"))
        assertEquals(1009, questions.getIntExtra("com.dallanor.app.TRADE_ID_KEY", 0))
    }

    /**
     * Sets the shopper session; call it before the page opens so the page loads as that user.
     */
    private fun signIn() = (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")

    private fun open(tradeId: Int): ItemPageActivity {
        val page = driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, tradeId))
        // Waits until the stub has seen a request for this trade and the title view has text, so
        // the page is fully loaded before the test acts.
        driver.idleUntil { driver.backend.received("/services/v3/item/$tradeId").isNotEmpty() && page.findViewById<View>(R.id.title).let { it is TextView && it.text.isNotEmpty() } }
        return page
    }

    /** Taps [text] on [from] and follows to the screen it starts: that screen and the intent that started it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> tap(from: Activity, text: String): Pair<Intent, T> {
        driver.clickText(from.window.decorView, text)
        // `peek` leaves the intent queued so that `followNext` can start that screen. The test
        // fails here if the tap started nothing.
        val intent = shadowOf(driver.app).peekNextStartedActivity() ?: error("no screen was started")
        return intent to driver.followNext() as T
    }

    /** [screen] has finished: its result goes back to [caller], which started it with [intent]. */
    private fun returnTo(caller: Activity, intent: Intent, screen: Activity) {
        // Acts as though `screen` had finished: its result code and data go to `caller` as the
        // answer to `intent`. `idle` then lets the caller react.
        shadowOf(caller).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        driver.idle()
    }

    /** The field labelled [hint] below this view (its own hint, or its TextInputLayout's). */
    private fun View.findEditTextWithHint(hint: String): EditText =
            allViews(this).filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == hint }
                    ?: allViews(this).filterIsInstance<TextInputLayout>().first { it.hint?.toString() == hint }.editText!!

    /**
     * Depth first, with each group listed before its children, so the search covers the whole
     * subtree.
     */
    private fun allViews(view: View): List<View> =
            if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else listOf(view)
}
