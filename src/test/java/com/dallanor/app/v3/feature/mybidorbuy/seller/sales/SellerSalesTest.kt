/*
 * Robolectric tests of the seed seller's sales list and of the seller's own order statuses. They
 * drive the real screens through AppDriver against its backend stub. setUp records accepted terms
 * and signs in with the "seller-session" token before any screen opens. The helpers reach each
 * screen the way a user would: they wait for a visible text, tap it, then take the activity that
 * was started next. Assertions check both what is visible and the requests the stub recorded;
 * asSeller re-reads the stub's stored state over HTTP to confirm that a change was kept.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit.EditOrderStatusActivity
import com.dallanor.app.v3.util.PreferencesUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The seed seller's sales from the My area, and the seller's own order statuses. */
@RunWith(RobolectricTestRunner::class)
class SellerSalesTest {

    /**
     * A fresh driver is built for each test in setUp and shut down in tearDown, so no screens,
     * preferences or recorded requests carry over between tests.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        // The driver comes first because the preferences and the app graph used on the next lines
        // come from it.
        driver = AppDriver()
        // commit() writes synchronously, so the flag is stored before the session is set and
        // before any activity starts reading it.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * Pops the next started intent without starting its activity, so a test can check the target
     * and extras only; it fails at once if nothing was started, without waiting.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    /** An answer of the stub to the seller, as JSON text. */
    private fun asSeller(path: String): String = OkHttpClient().newCall(Request.Builder().url(driver.backend.baseUrl() + path)
            .header("X-Session-Token", "seller-session").build()).execute().use { it.body()!!.string() }

    /** The seller's order 503, then its "Change status": the statuses once listed. */
    private fun openOrderStatus(): Pair<OrderDetailActivity, OrderStatusActivity> {
        // The user type SELLER opens order 503 in its seller view, which is the view that offers
        // "Change status".
        val order = driver.start(OrderDetailActivity::class.java, OrderDetailActivity.newIntentWithUserType(driver.app, 503, UserType.SELLER))
        // the button shows before the order has loaded; it acts once it has
        driver.idleUntil { "Buyer: thandi_k" in driver.visibleTexts(order) && "Change status" in driver.visibleTexts(order) }
        // The tap starts the status screen; followNext hands back that started screen, and the
        // cast fails if a different screen came up.
        driver.clickText(order.window.decorView, "Change status")
        val statuses = driver.followNext() as OrderStatusActivity
        // Waits for the status rows to be listed, so the callers can tap a row by its text
        // straight away.
        driver.idleUntil { "Shipped" in driver.visibleTexts(statuses) }
        return order to statuses
    }

    /**
     * Taps a status row by its visible text; when the list is in edit mode, this opens the editor
     * for that status.
     */
    private fun openEdit(statuses: OrderStatusActivity, row: String): EditOrderStatusActivity {
        driver.clickText(statuses.window.decorView, row)
        val edit = driver.followNext() as EditOrderStatusActivity
        // Lets the editor's first load run before the caller reads its fields.
        driver.idle()
        return edit
    }

    /** Home, the My area's Selling tab and its "Sales" row. */
    private fun openSales(): SalesActivity {
        // The My area starts on another tab, so the "Selling" tab must be tapped before the
        // "Sales" row is shown.
        val my = driver.openMyArea()
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        // The row's label carries the seller's order count, which is 3 for the seed seller (orders
        // 503, 504 and 505); the test fails if that count changes.
        driver.idleUntil { "Sales (3)" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Sales (3)")
        return driver.followNext() as SalesActivity
    }

    @Test
    fun mySalesAreSortedRefinedByPeriodAndStatusAndOpenTheSellersOrder() {
        val sales = openSales()
        // The past month (the default period) holds orders 504 and 503, not February's 505.
        driver.idleUntil { "Buyer: thandi_k" in driver.visibleTexts(sales) }
        assertTrue("Buyer: vintagevault" in driver.visibleTexts(sales))
        assertFalse("Buyer: capetech" in driver.visibleTexts(sales))

        // Sorting by oldest is done on the server: the assertion below looks for orderBy=Time-Asc
        // in a new list request, not for a reordering on screen.
        sales.findViewById<View>(R.id.oldest_sort_fab).performClick()
        driver.idleUntil { driver.backend.received("/services/v3/seller/order/?").any { "orderBy=Time-Asc" in it.path!! } }
        driver.idleUntil { !sales.viewModel.isLoading }  // the refine menu waits for the answer

        // The refine action opens the filters drawer on the END side; slideDrawer finishes its
        // slide so that isDrawerOpen reports true.
        shadowOf(sales).clickMenuItem(R.id.action_refine)
        val drawer = sales.findViewById<DrawerLayout>(R.id.drawer_layout)
        driver.slideDrawer(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.END))
        // Widening the period to the past year brings in February's order 505 from capetech.
        sales.findViewById<View>(R.id.past_year_radio_button).performClick()
        driver.idleUntil { "Buyer: capetech" in driver.visibleTexts(sales) }
        // the drawer's status button (a row of the list shows its status under the same name)
        driver.clickText(sales.findViewById(R.id.salesFiltersFrameLayout), "Shipped")
        // With the Shipped filter only order 503 (thandi_k) stays, and vintagevault's 504 drops
        // out.
        driver.idleUntil { driver.visibleTexts(sales).let { "Buyer: thandi_k" in it && "Buyer: vintagevault" !in it } }
        // The last request carries both filters: the status filter adds to the chosen period
        // rather than replacing it. Status id 4 is the one that Shipped has in the stub (see the
        // editing tests).
        assertTrue(driver.backend.received("/services/v3/seller/order/?").last().path!!.let { "sellersOrderStatus=4" in it && "period=PastYear" in it })

        // Only the intent is checked here, so nextStarted is used instead of followNext, and the
        // detail screen is never run.
        driver.clickText(sales.window.decorView, "Order 503")
        val order = nextStarted()
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        assertEquals(503, order.getIntExtra("com.dallanor.app.ORDER_ID", -1))
        // The row passes on the seller user type, so the order opens in its seller view, as
        // openOrderStatus expects.
        assertEquals(UserType.SELLER.itemId, order.getIntExtra("com.dallanor.app.v3.enum.UserType", -1))
    }

    @Test
    fun theSellerOpensAnOrderWithoutADeliveryAddressFromMySales() {
        val sales = openSales()
        driver.idleUntil { "Order 504" in driver.visibleTexts(sales) }
        driver.clickText(sales.window.decorView, "Order 504")
        val order = driver.followNext() as OrderDetailActivity
        // Waits for the order's item to load before checking its total.
        driver.idleUntil { "Canvas Tote Bag" in driver.visibleTexts(order) }
        assertTrue("R 300.00" in driver.visibleTexts(order))
        // the order's answer carries an empty address: the delivery block is hidden (a missing one threw)
        assertEquals(View.GONE, order.findViewById<View>(R.id.delivery_details_group).visibility)
    }

    @Test
    fun anOrdersStatusIsSetAndTheOrderReloads() {
        val (order, statuses) = openOrderStatus()
        // In normal mode, tapping a status row applies that status to the order at once; "New" is
        // sent as statusId=1.
        driver.clickText(statuses.window.decorView, "New")
        driver.idleUntil { driver.backend.received("/services/v3/seller/order/503/status").isNotEmpty() }
        // The status is sent as a form body, and single() also checks that exactly one such
        // request was made.
        assertEquals("statusId=1", driver.backend.received("/services/v3/seller/order/503/status").single().body.readUtf8())
        // The status screen reports success through RESULT_OK, which its caller uses to decide to
        // reload.
        driver.idleUntil { shadowOf(statuses).resultCode == Activity.RESULT_OK }

        // Robolectric does not pass the result back by itself, so it is handed to the order screen
        // here; that hand-off triggers the order's second GET.
        shadowOf(order).receiveResult(Intent(driver.app, OrderStatusActivity::class.java), Activity.RESULT_OK, null)
        driver.idleUntil { driver.backend.received("/services/v3/seller/order/503").count { it.method == "GET" } == 2 }
        assertTrue("\"name\":\"New\"" in asSeller("services/v3/seller/order/503"))
    }

    @Test
    fun inEditModeATapEditsAStatusWhichIsRenamed() {
        val (_, statuses) = openOrderStatus()
        // Edit mode changes what a row tap does: it opens the editor instead of applying the
        // status.
        shadowOf(statuses).clickMenuItem(R.id.action_edit)
        driver.idle()
        // The first status is the default one, which cannot be edited.
        assertTrue("Tap a status to edit it." in driver.visibleTexts(statuses))
        // The default status is left out of the list entirely in edit mode, not just disabled.
        assertFalse("New" in driver.visibleTexts(statuses))

        val edit = openEdit(statuses, "Shipped")
        driver.idleUntil { edit.findViewById<EditText>(R.id.name_input).text.toString() == "Shipped" }
        // Order 503 is the one order marked Shipped, hence the count of 1.
        assertTrue("1 order with this status" in driver.visibleTexts(edit))
        edit.findViewById<EditText>(R.id.name_input).setText("Posted")
        edit.findViewById<View>(R.id.red_color_view).performClick()
        // Saving updates status 4 (Shipped) in place, with the name, the colour and the lock flag
        // sent as query parameters.
        shadowOf(edit).clickMenuItem(R.id.action_done)
        driver.idleUntil { edit.isFinishing }
        val saved = driver.backend.received("/services/v3/seller/order/status/4?").single()
        assertEquals("POST", saved.method)
        assertTrue(listOf("name=Posted", "displayClass=orderStatus04Red", "lockAuctionOrders=false").all { it in saved.path!! })
        // Re-reading order 503 from the stub shows that the rename reaches the orders that already
        // have this status.
        assertTrue("\"name\":\"Posted\"" in asSeller("services/v3/seller/order/503"))
    }

    @Test
    fun aStatusIsAddedWithItsColourButNotWithoutAName() {
        val (_, statuses) = openOrderStatus()
        driver.clickText(statuses.window.decorView, "Add a status")
        val edit = driver.followNext() as EditOrderStatusActivity
        driver.idle()
        // Saving with the name still empty is stopped on the device: an error is shown and no
        // request goes out.
        shadowOf(edit).clickMenuItem(R.id.action_done)
        driver.idle()
        assertTrue("Please enter a name for the status." in driver.visibleTexts(edit))
        assertTrue(driver.backend.received("/services/v3/seller/order/status/?").isEmpty())

        edit.findViewById<EditText>(R.id.name_input).setText("Packed")
        // The blue swatch is sent as displayClass orderStatus01Blue, as the assertion below
        // expects; the red one in the rename test is sent as orderStatus04Red.
        edit.findViewById<View>(R.id.blue_color_view).performClick()
        shadowOf(edit).clickMenuItem(R.id.action_done)
        driver.idleUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(driver.backend.received("/services/v3/seller/order/status/?").single().path!!.contains("displayClass=orderStatus01Blue"))

        // The list reloads on the edit screen's answer and shows the new status.
        shadowOf(statuses).receiveResult(Intent(driver.app, EditOrderStatusActivity::class.java), Activity.RESULT_OK, null)
        driver.idleUntil { "Packed" in driver.visibleTexts(statuses) }
    }

    @Test
    fun aStatusIsDeletedAfterTheDialogSaysHowManyOrdersHaveIt() {
        val (_, statuses) = openOrderStatus()
        shadowOf(statuses).clickMenuItem(R.id.action_edit)
        driver.idle()
        val edit = openEdit(statuses, "Shipped")
        // The editor loads how many orders use the status, and the delete dialog repeats that
        // count.
        driver.idleUntil { "1 order with this status" in driver.visibleTexts(edit) }
        driver.clickText(edit.window.decorView, "Delete status")
        assertTrue("1 order with this status will have none. Delete it?" in driver.visibleTexts(driver.latestDialog()))
        // The dialog's own confirm button has the same label as the screen's button, so the tap is
        // aimed at the dialog view.
        driver.clickText(driver.latestDialog(), "Delete status")
        driver.idleUntil { edit.isFinishing }
        assertEquals("DELETE", driver.backend.received("/services/v3/seller/order/status/4").last().method)
        // The status list now stored in the stub no longer contains Shipped.
        assertFalse("Shipped" in asSeller("services/v3/seller/order/status/"))
    }
}
