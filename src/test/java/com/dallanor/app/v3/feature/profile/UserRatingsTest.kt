/*
 * Opens user 102's listings as a user-profile search, then follows its header buttons to the
 * ratings screen and the store's about screen. Each test gets a fresh AppDriver with terms
 * accepted, and it is shut down afterwards. Unlike the payment tests, no session is set.
 */
package com.dallanor.app.v3.feature.profile

import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.feature.search.SearchActivity
import com.dallanor.app.v3.util.PreferencesUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A seller's ratings and store texts, opened from their listings' search header. */
@RunWith(RobolectricTestRunner::class)
class UserRatingsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun aSellersRatingsShowByTypeAndPageAndAReviewerOpensTheirListings() {
        val listings = sellerListings()
        // The store button inside profileContent leads to ratings, while the outer storeButton in
        // the other test leads to a dialog.
        listings.binding.resultsContent.profileContent.storeButton.performClick()

        val ratings = driver.followNext() as UserRatingsActivity
        // the second page (the oldest review) joins the first, below the fold
        val reviews = ratings.findViewById<RecyclerView>(R.id.reviews_list)
        // Three items means the second page was loaded and added to the first; the last profile
        // request asked for pageNo 2.
        driver.idleUntil { reviews.adapter?.itemCount == 3 }
        assertTrue(driver.visibleTexts(ratings).containsAll(listOf("Took a while to arrive.", "As described.")))
        assertEquals("2", driver.backend.received("/services/v3/user/102/profile").last().requestUrl!!.queryParameter("pageNo"))

        // Tab 1 reloads the list with bidder reviews: the request carries userType BIDDER, and the
        // earlier seller review is gone.
        ratings.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        driver.idleUntil { "Paid promptly." in driver.visibleTexts(ratings) }
        assertFalse("As described." in driver.visibleTexts(ratings))
        assertEquals("BIDDER", driver.backend.received("/services/v3/user/102/profile").last().requestUrl!!.queryParameter("userType"))

        // A reviewer's name starts a user-profile search for them, with User_UserId 103 in the
        // PARAMS_KEY map.
        driver.clickText(ratings.window.decorView, "vintagevault")
        val reviewer = shadowOf(driver.app).nextStartedActivity
        assertEquals(SearchType.USER_PROFILE.itemId, reviewer.getIntExtra("SearchType", 0))
        assertEquals("103", (reviewer.getSerializableExtra("PARAMS_KEY") as Map<*, *>)["User_UserId"])
    }

    @Test
    fun aStoresPolicyOpensFromItsSearchHeader() {
        val listings = sellerListings()
        listings.binding.storeButton.performClick()
        driver.idle()
        // The store button's dialog lists the store options, and Store policy opens the about
        // screen.
        driver.clickText(driver.latestDialog(), "Store policy")

        val about = driver.followNext() as AboutStoreActivity
        assertTrue(driver.visibleTexts(about).contains("Returns within 7 days, unopened."))
    }

    /** capetech's listings, as a store or a search result's seller opens them. */
    private fun sellerListings(): SearchActivity {
        val listings = driver.start(SearchActivity::class.java,
                BaseSearchActivity.createTypedIntent(driver.app, 102, SearchType.USER_PROFILE))
        // A known listing's title showing means the search results have loaded.
        driver.idleUntil { "Mechanical Keyboard" in driver.visibleTexts(listings) }
        return listings
    }
}
