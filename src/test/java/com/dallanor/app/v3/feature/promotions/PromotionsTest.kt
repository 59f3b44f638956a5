/*
 * Robolectric test that opens the home screen's promotions sheet and checks its rows against the
 * fake backend's promotions. setUp marks the terms as accepted before any screen starts. The test
 * then taps an item row and a category row and reads the intents the app recorded. The item row
 * should open the item page with trade id 1004, and the category row should open search with
 * category id "12".
 */
package com.dallanor.app.v3.feature.promotions

import com.dallanor.app.AppDriver
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.search.SearchActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home menu's promotions sheet, filled from the backend's current promotions. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit() writes synchronously, so the flag is stored before start launches the first
        // activity.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun theHomeMenuShowsThePromotionsWhichOpenTheirItemOrCategory() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        // The click waits for this condition because clickText can only hit the entry once its
        // text is on screen.
        driver.idleUntil { "Promotions" in driver.visibleTexts(home) }
        driver.clickText(home.window.decorView, "Promotions")

        val sheet = driver.latestDialog()
        // The wait is on "Kitchen favourites", a row in the middle of the expected list, so the
        // sheet's section rows have been laid out before the full list is read.
        driver.idleUntil { "Kitchen favourites" in driver.visibleTexts(sheet) }
        val shown = driver.visibleTexts(sheet)
        assertEquals(listOf("Promotions", "Wireless Earbuds Pro", "Cast Iron Pot 5L", "Featured", "Kitchen favourites",
                "More promotions", "Trail Running Shoes"), shown)  // the closed Vintage Wrist Watch is left out

        driver.clickText(sheet, "Cast Iron Pot 5L")
        // nextStartedActivity removes the intent it returns, so the read after the next click gets
        // that click's intent.
        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.component!!.className)
        assertEquals(1004, item.getIntExtra("EXTRA_TRADE_ID", 0))

        driver.clickText(sheet, "Kitchen favourites")
        val search = shadowOf(driver.app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The parameter map's CategoryId holds a string, so it is compared with "12" rather than
        // the number.
        assertEquals("12", (search.getSerializableExtra("PARAMS_KEY") as Map<*, *>)["CategoryId"])
    }
}
