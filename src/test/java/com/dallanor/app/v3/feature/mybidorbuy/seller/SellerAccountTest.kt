/*
 * Drives the seller account screens end to end under Robolectric, signed in with a seller session,
 * and checks both the visible texts and the requests the driver's backend recorded. Every test
 * starts from the My area's Selling rows through openFromMyArea, then taps through one of four
 * areas: the statement and its filters, paying the owed balance by EFT or card, payout requests,
 * or payment options. setUp must accept the terms and set the session before any screen opens.
 * tearDown shuts the driver down after each test, and the next test builds a new one.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.AccountActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentCreditCardActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentEftActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentSelectionActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PayoutRequestActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PendingRequestActivity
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

/** The seed seller's account from the My area's seller rows: statement, paying it, payouts, payment options. */
@RunWith(RobolectricTestRunner::class)
class SellerAccountTest {

    /**
     * Built in setUp before each test and shut down in tearDown after it, so no test reuses
     * another's driver.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit rather than apply writes the flag before the next line runs, so it is already
        // stored when the first screen is opened.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Opens the My area, switches to its seller rows and taps the row [rowId]. */
    private fun openFromMyArea(rowId: Int): Activity {
        // The Selling label is waited for before it is clicked, because clickText can only hit a
        // text that is already on screen.
        val my = driver.openMyArea()
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        // followNext returns the screen this click started. Callers cast it to the activity they
        // expect, so a wrong row fails the test with a ClassCastException.
        my.findViewById<View>(rowId).performClick()
        return driver.followNext()
    }

    private fun openStatement(): AccountActivity {
        // Returns only once the owed closing balance R 100.00 is shown, which the payment tests
        // below rely on.
        val account = openFromMyArea(R.id.myAccountRow) as AccountActivity
        driver.idleUntil { "R 100.00" in driver.visibleTexts(account) }
        return account
    }

    /**
     * Turns each request recorded for the given path under /services/v3 into one "METHOD path"
     * string. A single contains can then check both the verb and the query parameters, and last()
     * picks the newest entry.
     */
    private fun requests(path: String) = driver.backend.received("/services/v3$path").map { it.method + " " + it.path }

    /**
     * month is zero-based, as in DatePickerDialog.updateDate. So month 3 is April, which is why
     * the filter test expects FromYearMonth=2024-04.
     */
    private fun pickDate(picker: View, year: Int, month: Int, day: Int) {
        picker.performClick()
        // Clicking the date text opens a DatePickerDialog, and the latest dialog is cast to it so
        // its date can be set.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        // The positive button hands the chosen date to the screen's listener, and idle lets the
        // resulting reload run before the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
    }

    @Test
    fun statementShowsSummaryAndDetailedReports() {
        val account = openStatement()
        val summary = listOf("seller", "User ID2", "Balance brought forward", "Listing fee", "R 17.50", "Success fee", "R 132.50")
        // runCatching swallows an idleUntil timeout, so the assertion below fails with the actual
        // visible texts as its message instead.
        runCatching { driver.idleUntil { driver.visibleTexts(account).containsAll(summary) } }
        assertTrue(driver.visibleTexts(account).toString(), driver.visibleTexts(account).containsAll(summary))
        // a balance is owed: it can be paid; the overdue button is for an account in credit by 5 or more
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.payBalanceButton).visibility)
        assertEquals(View.INVISIBLE, account.findViewById<View>(R.id.paymentButton).visibility)
        // single() also proves that opening the screen sent exactly one account request, and that
        // it asked for the summary style.
        assertTrue(requests("/seller/account").single().contains("ReportStyle=Summary"))

        // Page 1 of the pager is the detailed report, fetched by a new request that last() then
        // inspects.
        account.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        driver.idleUntil { "R 87.50" in driver.visibleTexts(account) }
        assertTrue(requests("/seller/account").last().contains("ReportStyle=Detailed"))
    }

    @Test
    fun statementIsFilteredByDatesAndTradeAndReset() {
        val account = openStatement()
        // The filter menu item shows the date and trade fields, and idle lets them appear before
        // the pickers are clicked.
        shadowOf(account).clickMenuItem(R.id.action_filter)
        driver.idle()
        // Zero-based month 3 with days 1 and 30 selects all of April, sent as FromDay=01 and
        // ToDay=30.
        pickDate(account.findViewById(R.id.fromDateText), 2024, 3, 1)
        pickDate(account.findViewById(R.id.toDateText), 2024, 3, 30)
        // April: the EFT payment and one success fee, after R 100.00 brought forward
        driver.idleUntil { "R 95.00" in driver.visibleTexts(account) }
        assertTrue(listOf("ReportMode=DateRange", "FromYearMonth=2024-04", "FromDay=01", "ToDay=30")
                .all { it in requests("/seller/account").last() })
        // The to-date field shows the picked date formatted with the short month name, not the
        // zero-based index.
        assertEquals("30 Apr 2024", account.findViewById<TextView>(R.id.toDateText).text.toString())

        // A trade id confirmed with the done action switches the request from ReportMode=DateRange
        // to ReportMode=Trade.
        val tradeId = account.findViewById<EditText>(R.id.tradeIdInput)
        tradeId.setText("3001")
        tradeId.onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.idleUntil { "Statement of trade 3001" in driver.visibleTexts(account) }
        assertTrue(requests("/seller/account").last().contains("ReportMode=Trade"))

        // Reset sends a request with no ReportMode at all, and the header falls back to the
        // default range.
        account.findViewById<View>(R.id.resetButton).performClick()
        driver.idleUntil { driver.visibleTexts(account).any { it.startsWith("Statement from 2024-03-05 to") } }
        assertFalse(requests("/seller/account").last().contains("ReportMode"))

        // A trade's statement, then its trade id cleared: the default statement, its rows as after the reset
        val broughtForward = driver.visibleTexts(account).count { it == "Balance brought forward" }
        // The count of brought-forward rows taken after the reset is the reference for the default
        // statement.
        tradeId.setText("3001")
        tradeId.onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.idleUntil { "Statement of trade 3001" in driver.visibleTexts(account) }
        // Confirming an empty trade id must leave the trade statement. The brought-forward count
        // then has to match the reset's count.
        tradeId.setText("")
        tradeId.onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.idleUntil { driver.visibleTexts(account).any { it.startsWith("Statement from") } }
        assertEquals(broughtForward, driver.visibleTexts(account).count { it == "Balance brought forward" })
    }

    @Test
    fun dateRangeEndingBeforeItStartsShowsTheServersMessage() {
        val account = openStatement()
        shadowOf(account).clickMenuItem(R.id.action_filter)
        driver.idle()
        // The to date is picked first and the from date after it, so the range ends ten days
        // before it starts.
        pickDate(account.findViewById(R.id.toDateText), 2024, 3, 10)
        pickDate(account.findViewById(R.id.fromDateText), 2024, 3, 20)
        driver.idleUntil { "The end date is before the start date." in driver.visibleTexts(account) }
    }

    @Test
    fun closingBalanceIsPaidByEft() {
        val account = openStatement()
        // The pay-balance button is visible here because a balance is owed, as the first test
        // asserts.
        account.findViewById<View>(R.id.payBalanceButton).performClick()
        val selection = driver.followNext() as AccountPaymentSelectionActivity
        assertTrue("R 100.00" in driver.visibleTexts(selection))
        selection.findViewById<View>(R.id.eftButton).performClick()
        val eft = driver.followNext() as AccountPaymentEftActivity
        // The EFT screen's reference line appears only after it loads, so it is waited for before
        // the amount and bank are checked.
        driver.idleUntil { "Reference: ACC2" in driver.visibleTexts(eft) }
        assertTrue(driver.visibleTexts(eft).containsAll(listOf("R 100.00", "Bank: First National Bank")))
    }

    @Test
    fun closingBalanceIsPaidByCardOverBudgetThenTheAccountShowsIt() {
        val account = openStatement()
        account.findViewById<View>(R.id.payBalanceButton).performClick()
        val selection = driver.followNext() as AccountPaymentSelectionActivity
        selection.findViewById<View>(R.id.creditCardButton).performClick()
        val card = driver.followNext() as AccountPaymentCreditCardActivity
        driver.idle()
        // The label shows the owed amount with the currency prefix. The editable field below holds
        // it as a plain decimal, and that value is sent as Amount=100.0.
        assertEquals("R 100.00", card.findViewById<TextView>(R.id.amount_text).text.toString())
        assertEquals("100.0", card.findViewById<EditText>(R.id.amount_input).text.toString())
        mapOf(R.id.name_input to "S Mokoena", R.id.card_number to "4111111111111111", R.id.expiry_date to "12/30",
                R.id.final_input to "321").forEach { (id, text) -> card.findViewById<EditText>(id).setText(text) }
        // Budget period opens a list dialog. The missing Address type text checks it is the period
        // list and not another picker.
        card.findViewById<View>(R.id.budget_period).performClick()
        driver.idle()
        assertTrue("Address type" !in driver.visibleTexts(driver.latestDialog()))
        val periods = driver.latestDialog().findViewById<ListView>(R.id.list)
        // List position 2 must read 6 months on the screen, and it is sent as BudgetPeriod=6
        // below.
        periods.performItemClick(null, 2, 2)
        driver.idle()
        assertEquals("6 months", card.findViewById<TextView>(R.id.budget_period).text.toString())

        shadowOf(card).clickMenuItem(R.id.action_pay)
        // The success text lives in the dialog's own window, so its decor view is searched. The
        // let yields null while no dialog exists, and == true treats that as not yet.
        driver.idleUntil { ShadowDialog.getLatestDialog()?.let { "Payment successful" in driver.visibleTexts(it.window!!.decorView) } == true }
        // single() checks exactly one payment request went to the pay path. The expiry 12/30 must
        // arrive as year 2030.
        val sent = requests("/seller/account/pay/").single()
        assertTrue(sent, listOf("POST", "CreditCardPaymentRequest_Amount=100.0", "CreditCardPaymentRequest_BudgetPeriod=6",
                "CreditCardPaymentRequest_CardExpiryYear=2030").all { it in sent })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success dialog finishes the card screen and starts the account screen
        // again, which followNext then returns.
        driver.idle()
        assertTrue(card.isFinishing)
        val paid = driver.followNext() as AccountActivity
        // the balance is paid: nothing is owed any more
        driver.idleUntil { driver.visibleTexts(paid).any { it.startsWith("Statement from") } }
        // R 100.00 vanishing and the pay button turning invisible together show that the reloaded
        // statement no longer owes anything.
        assertTrue(driver.visibleTexts(paid).toString(), "R 100.00" !in driver.visibleTexts(paid))
        assertEquals(View.INVISIBLE, paid.findViewById<View>(R.id.payBalanceButton).visibility)
    }

    /** The payout form as the stub fills it, with [amount] typed in. */
    private fun payoutFormWith(amount: String): PayoutRequestActivity {
        // The form is ready once the available amount R 850.00 appears. The bank and account type
        // spinners are then checked as preselected before the amount is typed.
        val payout = openFromMyArea(R.id.payoutRequestRow) as PayoutRequestActivity
        driver.idleUntil { "R 850.00" in driver.visibleTexts(payout) }
        assertEquals("First National Bank", payout.findViewById<Spinner>(R.id.bankSpinner).selectedItem)
        assertEquals("Current Account", payout.findViewById<Spinner>(R.id.accountTypeSpinner).selectedItem)
        payout.findViewById<EditText>(R.id.requestedAmount).setText(amount)
        return payout
    }

    private fun submit(payout: PayoutRequestActivity) {
        // Submit comes from the options menu, so it is clicked through the shadow and then idled.
        shadowOf(payout).clickMenuItem(R.id.menu_submit_item_submit)
        driver.idle()
    }

    @Test
    fun payoutIsRequestedThenWithdrawn() {
        val payout = payoutFormWith("300")
        submit(payout)
        driver.idleUntil { payout.findViewById<View>(R.id.pendingRequestLabel).isShown }
        // The bank is sent as Bank=2 and the account type as CURRENT, not as the labels the
        // spinners show.
        val sent = requests("/seller/account/payout").single { it.startsWith("POST") }
        assertTrue(sent, listOf("PayoutRequest_RequestedAmount=300", "PayoutRequest_Bank=2",
                "PayoutRequest_BankAccountType=CURRENT", "PayoutRequest_BankAccountNumber=62001234567").all { it in sent })

        // Once a request is pending, the form offers a link to it, which opens the pending screen.
        payout.findViewById<View>(R.id.viewPendingRequest).performClick()
        val pending = driver.followNext() as PendingRequestActivity
        driver.idleUntil { "Requested: R 300.00" in driver.visibleTexts(pending) }
        pending.findViewById<View>(R.id.withdrawButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmed withdrawal sends a DELETE and finishes the pending screen with RESULT_OK.
        driver.idleUntil { pending.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pending).resultCode)
        assertTrue(requests("/seller/account/payout").any { it.startsWith("DELETE") })

        // The pending screen's result is handed to the form through its shadow. On RESULT_OK the
        // form hides its pending label.
        shadowOf(payout).receiveResult(PendingRequestActivity.createIntent(payout), Activity.RESULT_OK, Intent())
        driver.idleUntil { !payout.findViewById<View>(R.id.pendingRequestLabel).isShown }
    }

    @Test
    fun payoutFormRefusesAnEmptyAccountNumber() {
        val payout = payoutFormWith("300")
        val accountNumber = payout.findViewById<EditText>(R.id.accountNumber)
        // Clearing the account number sets the field's error at once, before any submit.
        accountNumber.setText("")
        driver.idle()
        assertEquals("Please enter your account number", accountNumber.error.toString())
        // Submitting while the error is set must send no POST at all.
        submit(payout)
        assertTrue(requests("/seller/account/payout").none { it.startsWith("POST") })
    }

    @Test
    fun aSecondPayoutWhilePendingReplacesIt() {
        val payout = payoutFormWith("300")
        submit(payout)
        driver.idleUntil { payout.findViewById<View>(R.id.pendingRequestLabel).isShown }
        payout.findViewById<EditText>(R.id.requestedAmount).setText("200")
        // A second submit while a request is pending shows a confirmation dialog. Its positive
        // button replaces the pending request.
        submit(payout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the third GET of the payout path lets the replacement finish before the
        // pending screen is opened.
        driver.idleUntil { requests("/seller/account/payout").count { it.startsWith("GET") } == 3 }
        payout.findViewById<View>(R.id.viewPendingRequest).performClick()
        val pending = driver.followNext() as PendingRequestActivity
        // The pending screen must now show the second amount, 200, rather than the first.
        driver.idleUntil { "Requested: R 200.00" in driver.visibleTexts(pending) }
    }

    @Test
    fun paymentMethodsAreDisabledEnabledWithPayPalCurrencyAndHelped() {
        val options = openFromMyArea(R.id.paymentOptionsRow) as PaymentOptionsActivity
        driver.idleUntil { "Zapper" in driver.visibleTexts(options) }
        assertTrue(driver.visibleTexts(options).containsAll(listOf("bobPay EFT", "Credit Card", "PayPal", "Locked")))

        // Tapping an active method opens a sheet that asks whether to disable it.
        driver.clickText(options.window.decorView, "Zapper")
        val sheet = driver.latestDialog()
        assertTrue("Disable Zapper as a payment method?" in driver.visibleTexts(sheet))
        driver.clickText(sheet, "Disable")
        driver.idleUntil { "Your payment options were saved." in driver.visibleTexts(options) }
        // Disabling saves all options in one POST, with the flag for that method set to false.
        assertTrue(requests("/paymentoptions").single { it.startsWith("POST") }.contains("PaymentOptions_ZapperActive=false"))

        driver.clickText(options.window.decorView, "PayPal")
        val payPal = driver.latestDialog()
        // Spinner position 2 must arrive as PayPalCurrency=2 when PayPal is enabled.
        payPal.findViewById<Spinner>(R.id.payPalCurrency).setSelection(2)
        driver.idle()
        driver.clickText(payPal, "Enable")
        // Waiting for the second POST and the third GET lets the screen reload after enabling
        // before the disclaimer is read.
        driver.idleUntil { requests("/paymentoptions").count { it.startsWith("POST") } == 2 && requests("/paymentoptions").count { it.startsWith("GET") } == 3 }
        val sent = requests("/paymentoptions").last { it.startsWith("POST") }
        assertTrue(sent, "PaymentOptions_PayPalActive=true" in sent && "PaymentOptions_PayPalCurrency=2" in sent)

        // The disclaimer holds exactly one ClickableSpan. Clicking it starts a view intent whose
        // data is the help page checked below.
        val disclaimer = options.findViewById<TextView>(R.id.disclaimerText).text as Spanned
        disclaimer.getSpans(0, disclaimer.length, ClickableSpan::class.java).single().onClick(options.findViewById(R.id.disclaimerText))
        assertEquals("https://www.marketplace.example/help/1021/payment_user_agreement",
                shadowOf(driver.app).nextStartedActivity.data.toString())

        // a locked method can't be changed here: tapping it leaves the screen
        driver.clickText(options.window.decorView, "bobPay EFT")
        assertTrue(options.isFinishing)
    }
}
