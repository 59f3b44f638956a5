package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** The buyer (shopper-session) paying order 501 (R 799.00) from its pay button, as the payment tests start. */
abstract class OrderPaymentFlow {

    protected lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    protected fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    /** The order screen with [method] (its row's include id) chosen and pay pressed: the screen it opened. */
    protected fun payWith(method: Int): Activity {
        val order = driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntent(driver.app, 501))
        driver.idleUntil { "bobPay EFT" in driver.visibleTexts(order) }
        order.findViewById<View>(method).performClick()
        order.findViewById<View>(R.id.pay_button_layout).performClick()
        return driver.followNext()
    }

    protected fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    /** Presses the digit keys of [digits] on the field, as a keyboard would: the field's key listener takes each. */
    protected fun typeKeys(screen: Activity, id: Int, digits: String) {
        val field = screen.findViewById<EditText>(id)
        digits.forEach {
            val key = KeyEvent.KEYCODE_0 + (it - '0')
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        driver.idle()
    }
}
