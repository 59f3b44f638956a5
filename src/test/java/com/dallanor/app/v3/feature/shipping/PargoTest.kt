/*
 * Reaches the Pargo pickup-point screens from the shipping tab of item 1001's page, without a
 * session. fromItemPage waits until both the listing title and the link show, taps the link and
 * returns the screen that was started. The tests type a postal code into PargoActivity and wait
 * for the results or the empty message. For a picked point, the test calls onOptionsItemSelected
 * directly and reads the Parceler-wrapped point back from the result.
 */
package com.dallanor.app.v3.feature.shipping

import android.app.Activity
import android.widget.EditText
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.shipping.pargo.AboutPargoActivity
import com.dallanor.app.v3.feature.shipping.pargo.PargoActivity
import com.dallanor.app.v3.model.PargoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Pargo pickup points, reached from an item page's shipping tab. */
@RunWith(RobolectricTestRunner::class)
class PargoTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun pickupPointsByPostalCodeArePickedAndReturned() {
        val pargo = fromItemPage("Find a Pargo pickup point") as PargoActivity
        pargo.findViewById<EditText>(R.id.post_code_field).setText("8001")
        // Setting the text is enough to start the search, with no button pressed; the results are
        // headed by the postal code.
        driver.idleUntil { driver.visibleTexts(pargo).containsAll(listOf("Pickup points near 8001", "Corner Pharmacy", "Book Nook")) }
        assertFalse("Fresh Market" in driver.visibleTexts(pargo))

        driver.clickText(pargo.window.decorView, "Book Nook")
        // The activity's handler is called directly with a RoboMenuItem of the done id, not
        // through a click in the toolbar.
        pargo.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        assertEquals(Activity.RESULT_OK, shadowOf(pargo).resultCode)
        val point = Parcels.unwrap<PargoPoint>(shadowOf(pargo).resultIntent.getParcelableExtra("com.dallanor.app.PARGO_POINT"))
        // Book Nook's point code in the stub is pup2.
        assertEquals("pup2", point.pargoPointCode)
    }

    @Test
    fun aPostalCodeWithoutPickupPointsShowsAnEmptyList() {
        val pargo = fromItemPage("Find a Pargo pickup point") as PargoActivity
        pargo.findViewById<EditText>(R.id.post_code_field).setText("9999")
        driver.idleUntil { "No Pargo pickup points were found." in driver.visibleTexts(pargo) }
        assertTrue(driver.visibleTexts(pargo).none { it.startsWith("Pickup points near") })
        // The search for 9999 reached the stub exactly once, with the code as a query parameter.
        assertEquals(1, driver.backend.received("/services/v3/buyer/shipping/pargo?postalCode=9999").size)
    }

    @Test
    fun aboutPargoOpens() {
        assertTrue(fromItemPage("About Pargo pickup points") is AboutPargoActivity)
    }

    /** Opens the item page of the earbuds (shipped with Pargo too) and taps [link] in its shipping tab. */
    private fun fromItemPage(link: String): Activity {
        val page = driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, 1001))
        // the links show before the listing has loaded; they act once it has
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(page) && link in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, link)
        return driver.followNext()
    }
}
