/*
 * Robolectric tests for the listing search. Searches start from the home screen, from intents
 * built by BaseSearchActivity, from an item page and from the tablet layout. Each test waits for
 * result rows to appear and compares their titles with the fake backend's listings. lastSearch
 * reads a parameter of the last recorded tradesearch request, so tests can check what the app sent
 * as well as what it shows. openFilters clicks the filter button and then has the driver slide the
 * drawer open, after which its labels are clicked by text.
 */
package com.dallanor.app.v3.feature.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.openItemFromHome
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.feature.search.tablet.SearchTabletActivity
import com.dallanor.app.v3.feature.search.tablet.SuggestedSearchTabletActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Searching listings: by a typed term, a home category or promotion, the filter drawer, a seller's listings, and opening a result. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit() stores the flag synchronously, before any test starts an activity.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun aTypedTermShowsTheMatchingListingsOnly() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        home.findViewById<View>(R.id.search_image).performClick()
        val search = driver.followNext() as SearchActivity
        search.binding.searchEditText.setText("earbuds")
        // Sending IME_ACTION_SEARCH to the field takes the place of pressing the keyboard's search
        // key.
        search.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // titles reads only laid-out rows, so an empty list means the results have not been drawn
        // yet.
        driver.idleUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("Wireless Earbuds Pro"), titles(search))
        assertEquals("earbuds", lastSearch("IncludedKeywords"))
    }

    @Test
    fun aFeaturedCategorysSeeAllShowsItsListings() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val electronics = home.findViewById<RecyclerView>(R.id.featured_category_one)
        // The safe call and "== true" keep the condition false while the row has no see_all view
        // yet.
        driver.idleUntil { electronics.findViewById<TextView>(R.id.see_all)?.isShown == true }
        electronics.findViewById<TextView>(R.id.see_all).performClick()

        val search = driver.followNext() as SearchActivity
        driver.idleUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("Mechanical Keyboard", "27-inch QHD Monitor", "Wireless Earbuds Pro"), titles(search))
    }

    @Test
    fun aFeaturedPromotionsSeeAllShowsItsListings() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val featured = home.findViewById<RecyclerView>(R.id.featured_trades)
        driver.idleUntil { featured.findViewById<TextView>(R.id.see_all)?.isShown == true }
        featured.findViewById<TextView>(R.id.see_all).performClick()

        val search = driver.followNext() as SearchActivity
        driver.idleUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("Trail Running Shoes", "Garden Hose 30m", "Cast Iron Pot 5L", "27-inch QHD Monitor"), titles(search))
        // The promotion's listings come from one request to promotion 502, and it is fetched
        // exactly once.
        assertEquals(1, driver.backend.received("/services/v3/promotion/502").size)
    }

    @Test
    fun openingAResultOpensItsItemPage() {
        // Starting the search screen with a term intent skips the home screen entirely.
        val search = driver.start(SearchActivity::class.java, BaseSearchActivity.createTermIntent(driver.app, "keyboard"))
        driver.idleUntil { titles(search).isNotEmpty() }
        // Child 0 is the top row, which for "keyboard" is trade 1003.
        search.binding.resultsContent.recyclerView.getChildAt(0).performClick()

        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.component!!.className)
        assertEquals(1003, item.getIntExtra("EXTRA_TRADE_ID", 0))
    }

    @Test
    fun aFilterChosenInTheDrawerNarrowsTheResultsToItsCount() {
        val search = driver.start(SearchActivity::class.java, BaseSearchActivity.createCategoryIntent(driver.app, Category("Electronics", 11, 3)))
        driver.idleUntil { titles(search).size == 3 }
        openFilters(search)
        driver.clickText(search.window.decorView, "Listing type")
        driver.idleUntil { "Auction (1)" in driver.visibleTexts(search) }
        // The per-type counts add up to the Any count: 1 + 2 + 0 = 3.
        assertTrue(driver.visibleTexts(search).containsAll(listOf("Any (3)", "Auction (1)", "Fixed Price (2)", "Classified (0)")))

        driver.clickText(search.window.decorView, "Auction (1)")
        driver.idleUntil { titles(search) == listOf("27-inch QHD Monitor") }
        // After the filter the button reads "SEE 1 RESULTS", and the one auction's price shows as
        // "R 1 650.00".
        assertTrue(driver.visibleTexts(search).containsAll(listOf("SEE 1 RESULTS", "R 1 650.00")))
        // The Auction choice is sent as TradeType ENGLISH_AUCTION.
        assertEquals("ENGLISH_AUCTION", lastSearch("TradeType"))
    }

    @Test
    fun includingASellerByAliasShowsOnlyTheirListingsAndAnUnknownAliasIsSaid() {
        val search = driver.start(SearchActivity::class.java, BaseSearchActivity.createCategoryIntent(driver.app, Category("Home & Garden", 12, 5)))
        // This waits on the adapter's item count rather than on laid-out rows.
        driver.idleUntil { search.searchAdapter.itemCount == 5 }
        openFilters(search)
        val alias = search.findViewById<EditText>(R.id.alias_edit_text)
        alias.setText("nobody")
        driver.clickText(search.window.decorView, "Include")
        // An unknown alias gives a message; the second attempt then uses a known alias.
        driver.idleUntil { "No sellers known by this alias" in driver.visibleTexts(search) }

        alias.setText("vintagevault")
        driver.clickText(search.window.decorView, "Include")
        driver.idleUntil { titles(search) == listOf("Cast Iron Pot 5L", "Garden Shed 3x2m") }
        // The drawer sends included sellers as a JSON-style array of id strings.
        assertEquals("[\"103\"]", lastSearch("IncludedUserIds"))
    }

    @Test
    fun theSellersListingsFromAnItemPageAreOnlyTheirs() {
        val page = driver.openItemFromHome("Cast Iron Pot 5L")
        driver.idleUntil { "All the seller's listings" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "All the seller's listings")

        val search = driver.followNext() as SearchActivity
        driver.idleUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("Trail Running Shoes", "Leather Biker Jacket", "Cast Iron Pot 5L", "Garden Shed 3x2m"), titles(search))
        // From an item page the same seller is sent as User_UserId, not as IncludedUserIds.
        assertEquals("103", lastSearch("User_UserId"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletATypedTermShowsItsResultsBesideTheSuggestions() {
        val search = driver.start(SearchTabletActivity::class.java, BaseSearchActivity.getCallingIntent(driver.app))
        search.binding.searchText.performClick()
        // The tablet search box is a separate activity started for a result. The test starts it
        // itself with that intent and relays its result code and intent back to the search screen.
        val request = shadowOf(search).nextStartedActivityForResult
        val box = driver.start(SuggestedSearchTabletActivity::class.java, request.intent)
        box.binding.searchEditText.setText("earbuds")
        box.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // isFinishing shows the box closed itself once the search action was sent.
        assertTrue(box.isFinishing)
        shadowOf(search).receiveResult(request.intent, shadowOf(box).resultCode, shadowOf(box).resultIntent)
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(search) }
        assertEquals("earbuds", lastSearch("IncludedKeywords"))
    }

    /**
     * The drawer's filter labels are clicked by text only after this has run.
     */
    private fun openFilters(search: SearchActivity) {
        search.binding.filterButton.performClick()
        driver.slideDrawer(search.binding.drawerLayout)
    }

    /** A parameter of the last search the app sent. */
    private fun lastSearch(name: String): String? =
            driver.backend.received("/services/v3/tradesearch?").last().requestUrl!!.queryParameter(name)

    /** The titles of the result rows, top down. */
    private fun titles(search: SearchActivity): List<String> {
        val list = search.binding.resultsContent.recyclerView
        // Only the children currently laid out are read, so rows scrolled off screen are not
        // listed. A row without title_text fails on the null view.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
    }
}
