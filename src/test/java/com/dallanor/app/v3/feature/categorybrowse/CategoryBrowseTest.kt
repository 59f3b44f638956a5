/*
 * Tests the category browser from the home screen down through its levels, on phone and tablet
 * layouts. Tapping a category that has children opens another browser level, fetched with one
 * request per level. Tapping a leaf, or an "All" row, starts the search screen instead.
 * searchedCategory reads the CategoryId that was handed to that search screen. On a tablet
 * (sw600dp), the children open in a sub menu inside the same screen instead of a new screen.
 */
package com.dallanor.app.v3.feature.categorybrowse

import android.app.Activity
import android.view.View
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.model.Category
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

/** Shop by category: the tree level by level, its results, the tablet menu and the picker form. */
@RunWith(RobolectricTestRunner::class)
class CategoryBrowseTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun homesShopByCategoryOpensTheTreeLevelByLevelDownToALeafsResults() {
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        driver.idleUntil { "Shop by category" in driver.visibleTexts(home) }
        driver.clickText(home.window.decorView, "Shop by category")

        val root = driver.followNext() as CategoryBrowseActivity
        driver.idleUntil { "Electronics" in driver.visibleTexts(root) }
        // The root list begins with an "All categories" row ahead of the top-level categories, in
        // this order.
        assertEquals(listOf("All categories", "Electronics", "Home & Garden", "Fashion"), driver.visibleTexts(root))

        driver.clickText(root.window.decorView, "Electronics")
        val electronics = driver.followNext() as CategoryBrowseActivity
        driver.idleUntil { "Audio" in driver.visibleTexts(electronics) }
        // At the Electronics level, the "All in" row and its count "(3)" come first, then the
        // children Audio and Computers.
        assertEquals(listOf("All in Electronics", "(3)", "Audio", "Computers"), driver.visibleTexts(electronics))
        // Exactly one request for Electronics' children: the level is fetched once.
        assertEquals(1, driver.backend.received("/services/v3/category/11/children/").size)

        driver.clickText(electronics.window.decorView, "Audio")
        // Audio has no children, so tapping it starts the search for category 111 instead of
        // opening a third level.
        assertEquals("111", searchedCategory())
    }

    @Test
    fun aLeafOrAllOpensTheResultsRatherThanAnotherLevel() {
        val root = driver.start(CategoryBrowseActivity::class.java, CategoryBrowseActivity.createIntent(driver.app))
        driver.idleUntil { "Fashion" in driver.visibleTexts(root) }

        driver.clickText(root.window.decorView, "Fashion")
        assertEquals("13", searchedCategory())
        // Fashion is a leaf at the root, so it goes straight to results and no request for its
        // children is made.
        assertTrue(driver.backend.received("/services/v3/category/13/").isEmpty())

        driver.clickText(root.window.decorView, "All categories")
        // "All categories" searches category 1.
        assertEquals("1", searchedCategory())
    }

    @Test
    fun startedWithACategoryItShowsItsChildrenAndClosingCancels() {
        // The category handed in by the intent decides the first level shown, here Electronics
        // (11) with its count of 3.
        val electronics = Category("Electronics", 11, 3).apply { fullName = "Electronics" }
        val browser = driver.start(CategoryBrowseActivity::class.java,
                CategoryBrowseActivity.createIntentWithCategory(driver.app, electronics))
        driver.idleUntil { "Computers" in driver.visibleTexts(browser) }
        assertEquals(listOf("All in Electronics", "(3)", "Audio", "Computers"), driver.visibleTexts(browser))

        // Tapping the toolbar's navigation button closes the browser with RESULT_CANCELED instead
        // of returning a category.
        browser.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationView().performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).resultCode)
        assertTrue(browser.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletARootOpensItsSubMenuWhichTheToggleCloses() {
        val browser = driver.start(CategoryBrowseActivity::class.java, CategoryBrowseActivity.createIntent(driver.app))
        driver.idleUntil { "Electronics" in driver.visibleTexts(browser) }
        val subMenu = browser.findViewById<View>(R.id.sub_menu_container)
        // On a tablet the sub menu stays hidden until a root category is tapped; the list then
        // opens inside the same screen.
        assertEquals(View.GONE, subMenu.visibility)

        driver.clickText(browser.window.decorView, "Electronics")
        driver.idleUntil { "Audio" in driver.visibleTexts(browser) }
        assertEquals(View.VISIBLE, subMenu.visibility)

        driver.clickText(browser.window.decorView, "Computers")
        // A child in the sub menu starts the search for its own id, 112.
        assertEquals("112", searchedCategory())

        driver.clickText(browser.window.decorView, "Close")
        assertEquals(View.GONE, subMenu.visibility)
    }

    /** The category of the search screen the app started last. */
    private fun searchedCategory(): String? {
        // Takes the newest start and removes it, so each call sees the search started by the tap
        // just before it.
        val search = shadowOf(driver.app).nextStartedActivity
        // The extras carry a serializable Map under PARAMS_KEY; its CategoryId value is a string,
        // such as "111".
        return (search.getSerializableExtra("PARAMS_KEY") as Map<*, *>)["CategoryId"] as String?
    }

    /**
     * The navigation button is the toolbar's first ImageButton child; first throws if the toolbar
     * has none.
     */
    private fun androidx.appcompat.widget.Toolbar.navigationView(): View =
            (0 until childCount).map { getChildAt(it) }.first { it is android.widget.ImageButton }
}
