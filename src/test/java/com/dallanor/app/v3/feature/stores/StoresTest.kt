/*
 * Covers the stores grid opened from home, and its failure state, with the terms accepted in setUp
 * and no session. The first test follows Home's Stores entry and waits for the store names. It
 * checks that the stub was asked for page 2, then opens one store and checks that the search
 * screen gets the user-profile search type and loads that seller's trade list. The second test
 * shuts the stub down before StoresActivity starts and waits for the no-connection message.
 */
package com.dallanor.app.v3.feature.stores

import com.dallanor.app.AppDriver
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.search.SearchActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stores grid: its pages, a store's listings, and a failed load. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun homesStoresShowEveryPageOfStoresAndAStoreOpensItsListings() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        driver.idleUntil { "Stores" in driver.visibleTexts(home) }
        driver.clickText(home.window.decorView, "Stores")

        val stores = driver.followNext() as StoresActivity
        // The checks that follow need all three names and a last stores request for page 2, so the
        // grid must have fetched beyond its first page.
        driver.idleUntil { "thandi_k" in driver.visibleTexts(stores) }
        assertTrue(driver.visibleTexts(stores).containsAll(listOf("capetech", "vintagevault", "thandi_k")))
        assertEquals("2", driver.backend.received("/services/v3/stores").last().requestUrl!!.queryParameter("pageNumber"))

        driver.clickText(stores.window.decorView, "vintagevault")
        val listings = driver.followNext() as SearchActivity
        // The search type is passed as an int extra under SearchType, and 0 is read if it is
        // missing.
        assertEquals(SearchType.USER_PROFILE.itemId, listings.intent.getIntExtra("SearchType", 0))
        driver.idleUntil { "Trail Running Shoes" in driver.visibleTexts(listings) }
        // vintagevault's listings come from seller 103's trade list, which is fetched exactly
        // once.
        assertEquals(1, driver.backend.received("/services/v3/seller/103/tradelist").size)
    }

    @Test
    fun aFailedStoresRequestShowsTheNoConnectionState() {
        // The stub is stopped before the activity starts, so its first stores request fails.
        driver.backend.shutdown()
        val stores = driver.start(StoresActivity::class.java, StoresActivity.createIntent(driver.app))
        driver.idleUntil { "Could not connect. Check your connection." in driver.visibleTexts(stores) }
    }
}
