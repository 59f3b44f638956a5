/*
 * Pays order 501 through payment apps, building on OrderPaymentFlow's session and payWith. For
 * Masterpass, SnapScan, Zapper and SCode, payAmount passes the amount step, and each helper below
 * then acts on the detail screen it opens. openAppOrStore clicks the app button twice. The first
 * click has Robolectric's activity check off and records the link intent; the second has it on, so
 * the start fails and the install dialog opens. Mobicred skips payAmount and goes through a login
 * form and a one-time PIN screen.
 */
package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dallanor.app.R
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.payments.mobicred.MobicredActivity
import com.dallanor.app.v3.feature.payments.mobicred.MobicredOtpActivity
import com.dallanor.app.v3.model.MobicredRequestResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying order 501 (R 799.00) through the payment apps from its pay button. The apps are other
 * programs: the tests read the intents started for them, and with no app to take a link
 * (checkActivities) the store page offered instead.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAppsTest : OrderPaymentFlow() {

    /** The amount step: [amount] typed and paid; the detail screen it opened. */
    private fun payAmount(method: Int, amount: String): Activity {
        val step = payWith(method)
        // The wait makes sure the form has loaded the order total, 799.00, before [amount]
        // replaces it.
        driver.idleUntil { "799.00" == step.findViewById<EditText>(R.id.amount_input).text.toString() }
        type(step, R.id.amount_input, amount)
        driver.clickText(step.window.decorView, "Pay")
        // A valid amount makes the amount step close itself.
        assertTrue(step.isFinishing)
        return driver.followNext()
    }

    /** The detail screen's button into the app: the link it starts, then with no app there the store page. */
    private fun openAppOrStore(detail: Activity, button: String, install: String): Pair<Intent, Intent> {
        driver.idleUntil { button in driver.visibleTexts(detail) }
        driver.clickText(detail.window.decorView, button)
        // With activity checks off, the start succeeds and the link intent is recorded as it was
        // sent.
        val link = nextStarted()
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity takes the intent, so the second click must end in the install dialog; the check
        // is turned off again before the store intent starts.
        shadowOf(driver.app).checkActivities(true)
        driver.clickText(detail.window.decorView, button)
        shadowOf(driver.app).checkActivities(false)
        driver.clickText(driver.latestDialog(), install)
        // The result holds the app link first, then the store intent.
        return link to nextStarted()
    }

    private fun doneShowsThePendingPayment(detail: Activity, method: String) {
        driver.clickText(detail.window.decorView, "Done")
        // Done returns to the order screen, which must show the method's pending status.
        val order = driver.followNext()
        driver.idleUntil { driver.visibleTexts(order).any { "by $method, Awaiting payment" in it } }
    }

    @Test
    fun masterpassOpensItsAppOrTheStore() {
        val detail = payAmount(R.id.masterpass_include, "500")
        val (link, store) = openAppOrStore(detail, "Open Masterpass", "Install")  // waits for the answer
        // The typed amount, 500, reaches the server as a query parameter.
        assertTrue(driver.backend.received("/services/v3/buyer/order/501/masterpass?amount=500").isNotEmpty())
        // Only the prefix up to the order number is fixed.
        assertTrue(link.dataString!!.startsWith("masterpass://pay?ref=MASTERPASS-501-"))
        assertEquals("market://search?q=masterpass", store.dataString)
        doneShowsThePendingPayment(detail, "Masterpass")
    }

    @Test
    fun mobicredPaysOnceTheRightPinIsEntered() {
        val order = driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, 501))
        driver.idleUntil { "bobPay EFT" in driver.visibleTexts(order) }
        order.findViewById<View>(R.id.mobicred_include).performClick()
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        // The form is built from the started intent through a controller, so it can be recreated
        // after the request.
        val controller = Robolectric.buildActivity(MobicredActivity::class.java, nextStarted()).setup()
        val form = controller.get()
        driver.idleUntil { "799.00" == form.findViewById<EditText>(R.id.amount_input).text.toString() }
        type(form, R.id.title_view, "thandi_k")
        type(form, R.id.password_input, "Mobi#2024")
        driver.clickText(form.window.decorView, "Pay")
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        val otpIntent = nextStarted()
        // The reference comes out of the Parcels-wrapped response carried by the PIN screen's
        // intent, and it looks up the backend's current PIN below.
        val reference = Parcels.unwrap<MobicredRequestResponse>(
                otpIntent.getParcelableExtra("com.dallanor.app.v3.feature.payments.mobicred.RESPONSE")).mobicredReference
        // the form turned, after the request: the one-time PIN screen is not opened again
        controller.recreate()
        driver.idle()
        assertNull(shadowOf(driver.app).peekNextStartedActivity())
        // The PIN screen starts from the intent captured before the recreate.
        val otp = driver.start(MobicredOtpActivity::class.java, otpIntent)
        assertTrue("Enter the one-time PIN sent to *******567." in driver.visibleTexts(otp))

        type(otp, R.id.otp_input, "99999")
        driver.clickText(otp.window.decorView, "Pay")
        // A wrong PIN shows as the field's error and leaves the screen open.
        driver.idleUntil { otp.findViewById<EditText>(R.id.otp_input).error?.toString() == "The one-time PIN is not correct." }

        val firstPin = driver.backend.mobicredPin(reference)
        driver.clickText(otp.window.decorView, "Send a new PIN")
        // Waiting until the PIN differs from firstPin makes sure the new PIN, not the old one, is
        // typed next.
        driver.idleUntil { driver.backend.mobicredPin(reference) != firstPin }
        type(otp, R.id.otp_input, driver.backend.mobicredPin(reference))
        driver.clickText(otp.window.decorView, "Pay")
        driver.idleUntil { otp.isFinishing }
        val paid = driver.followNext()
        // The status line is matched for "mobicred" ignoring case, and for "Completed".
        driver.idleUntil { driver.visibleTexts(paid).any { "mobicred" in it.lowercase() && "Completed" in it } }
    }

    @Test
    fun sCodeShowsTheRetailCodeAndSmsesIt() {
        val detail = payAmount(R.id.s_code_include, "799.00")
        // Waits until primary_view has a drawable loaded.
        driver.idleUntil { detail.findViewById<ImageView>(R.id.primary_view).drawable != null }
        driver.idleUntil { "0820000101" == detail.findViewById<EditText>(R.id.mobile_input).text.toString() }
        driver.clickText(detail.window.decorView, "Send by SMS")
        driver.idleUntil { driver.backend.received("/services/v3/buyer/order/501/scode/sendsms").isNotEmpty() }
        // This check reads the request body, where the number is sent as mobileNumber.
        val sms = driver.backend.received("/services/v3/buyer/order/501/scode/sendsms").single().body.readUtf8()
        assertTrue("mobileNumber=0820000101" in sms)
        doneShowsThePendingPayment(detail, "SCode")
    }

    @Test
    fun snapScanOpensItsLinkOrTheStorePage() {
        val detail = payAmount(R.id.snapscan_include, "799")
        val (link, store) = openAppOrStore(detail, "Open SnapScan", "Install")
        assertTrue(link.dataString!!.startsWith("https://pos.snapscan.io/qr/DALLANOR?id=SNAPSCAN-501-"))
        assertEquals("market://details?id=com.fireid.snapscan", store.dataString)
    }

    @Test
    fun zapperOpensItsLinkOrTheStorePage() {
        val detail = payAmount(R.id.zapper_include, "200")
        val (link, store) = openAppOrStore(detail, "Open Zapper", "Install")
        assertTrue(link.dataString!!.startsWith("zapper://pay?ref=ZAPPER-501-"))
        assertEquals("market://details?id=com.zapper.android", store.dataString)
        doneShowsThePendingPayment(detail, "Zapper")
    }

    @Test
    fun theAmountStepRefusesAnAmountOfZero() {
        val step = payWith(R.id.zapper_include)
        driver.idleUntil { "799.00" == step.findViewById<EditText>(R.id.amount_input).text.toString() }
        // An amount of 0 shows the error as soon as it is typed; Pay then neither closes the step
        // nor starts a screen.
        type(step, R.id.amount_input, "0")
        assertEquals("Please enter an amount greater than 0.", step.findViewById<EditText>(R.id.amount_input).error.toString())
        driver.clickText(step.window.decorView, "Pay")
        assertFalse(step.isFinishing)
        assertNull(shadowOf(driver.app).nextStartedActivity)
    }
}
