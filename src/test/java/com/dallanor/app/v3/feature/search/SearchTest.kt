package com.dallanor.app.v3.feature.search

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.home.HomeActivity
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

/** Searching listings: by a typed term, a home category or promotion, and opening a result. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun aTypedTermShowsTheMatchingListingsOnly() {
        val search = driver.start(SearchActivity::class.java, BaseSearchActivity.getCallingIntent(driver.app))
        search.binding.searchEditText.setText("earbuds")
        search.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        driver.idleUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("Wireless Earbuds Pro"), titles(search))
        assertEquals("earbuds", driver.backend.received("/services/v3/tradesearch?").last()
                .requestUrl!!.queryParameter("IncludedKeywords"))
    }

    @Test
    fun aFeaturedCategorysSeeAllShowsItsListings() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val electronics = home.findViewById<RecyclerView>(R.id.featured_category_one)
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
        assertEquals(1, driver.backend.received("/services/v3/promotion/502").size)
    }

    @Test
    fun openingAResultOpensItsItemPage() {
        val search = driver.start(SearchActivity::class.java, BaseSearchActivity.createTermIntent(driver.app, "keyboard"))
        driver.idleUntil { titles(search).isNotEmpty() }
        search.binding.resultsContent.recyclerView.getChildAt(0).performClick()

        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.dallanor.app.v3.feature.itempage.ItemPageActivity", item.component!!.className)
        assertEquals(1003, item.getIntExtra("EXTRA_TRADE_ID", 0))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletATypedTermShowsItsResultsBesideTheSuggestions() {
        val search = driver.start(SearchTabletActivity::class.java, BaseSearchActivity.getCallingIntent(driver.app))
        search.binding.searchText.performClick()
        val request = shadowOf(search).nextStartedActivityForResult
        val box = driver.start(SuggestedSearchTabletActivity::class.java, request.intent)
        box.binding.searchEditText.setText("earbuds")
        box.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        assertTrue(box.isFinishing)
        shadowOf(search).receiveResult(request.intent, shadowOf(box).resultCode, shadowOf(box).resultIntent)
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(search) }
        assertEquals("earbuds", driver.backend.received("/services/v3/tradesearch?").last()
                .requestUrl!!.queryParameter("IncludedKeywords"))
    }

    /** The titles of the result rows, top down. */
    private fun titles(search: SearchActivity): List<String> {
        val list = search.binding.resultsContent.recyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
    }
}
