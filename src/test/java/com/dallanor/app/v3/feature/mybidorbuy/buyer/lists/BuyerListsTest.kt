/*
 * Exercises the buyer lists of the My area and the recently viewed screens through AppDriver
 * against the stub backend, with a session seeded in setUp. Screens are reached through My rows or
 * home's feed; screens started for a result are started by hand with followForResult and answered
 * with returnResult, since Robolectric does not carry results between activities. Rows are only
 * looked for among a RecyclerView's attached children. The recently viewed tests fill the local
 * viewed-items repository first, either by opening item pages in turn with view or by writing rows
 * in one database transaction.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.lists

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions.AuctionsFragment
import com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions.AuctionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.BaseViewedItemsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsFragment
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsTabletActivity
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The buyer lists of the My area against the stub: saved searches, SNCs, live auctions, responses, vouchers, recently viewed. */
@RunWith(RobolectricTestRunner::class)
class BuyerListsTest {

    private lateinit var driver: AppDriver
    /**
     * A getter, so it reads the graph of the driver that setUp assigns.
     */
    private val graph get() = (driver.app as BobeApplication).graph

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * Pops the next screen the application started, failing with a message when there is none.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity ?: error("no screen was started")

    /** Opens the My area from home and taps the row [row]; returns the screen it opened. */
    private fun openMyRow(row: String): Activity {
        val my = driver.openMyArea()
        driver.idleUntil { row in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, row)
        return driver.followNext()
    }

    /** The screen [from] started for a result, started as Android would. */
    private fun followForResult(from: Activity): Pair<Activity, Intent> {
        // Pops the request the screen made for a result.
        val started = shadowOf(from).nextStartedActivityForResult ?: error("no screen was started for a result")
        // The same start is also queued on the application; it is discarded so nextStarted later
        // sees only newer screens.
        shadowOf(driver.app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = driver.start(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
        // The request intent is returned so returnResult can match the result to it.
        return screen to started.intent
    }

    /** Hands [screen]'s result back to [caller], as Android does when [screen] finishes. */
    private fun returnResult(caller: Activity, request: Intent, screen: Activity) {
        // A result is only handed back once the screen has finished itself.
        assertTrue(screen.isFinishing)
        // Both the code and any data the screen set go back to the caller, and idle lets the
        // caller react.
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        driver.idle()
    }

    private fun row(list: RecyclerView, text: String): View {
        // Only attached children are searched, so a row outside the list's viewport is never
        // found.
        driver.idleUntil { (0 until list.childCount).any { text in driver.visibleTexts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in driver.visibleTexts(it) }
    }

    @Test
    fun savedSearchesRunChangeTheirAlertsAndDelete() {
        val searches = openMyRow("Saved searches (2)")
        val list = searches.findViewById<RecyclerView>(R.id.saved_searches_list)
        // Tapping a search runs it: search 701 is fetched and its results shown in a new screen.
        row(list, "Earbuds, any category").performClick()
        val run = driver.followNext()
        driver.idleUntil { driver.backend.received("/services/v3/search/savedsearch/701").isNotEmpty() }
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(run) }

        driver.clickText(row(list, "Leather jackets"), "Options")
        // The options for search 702 are opened for a result so the list can react to a deletion.
        val (options, request) = followForResult(searches)
        driver.idle()
        // The seed's weekly frequency is preselected.
        assertTrue(options.findViewById<RadioButton>(R.id.weekly_radio).isChecked)
        // Picking daily saves at once, with no separate save step.
        options.findViewById<RadioButton>(R.id.daily_radio).performClick()
        driver.idleUntil { driver.backend.received("/services/v3/search/savedsearch/702?emailFrequency=DAILY").isNotEmpty() }
        // The frequency change is sent as a POST.
        assertEquals("POST", driver.backend.received("/services/v3/search/savedsearch/702?").last().method)

        driver.clickText(options.window.decorView, "Delete this saved search")
        // Deleting sends a DELETE and finishes the options screen.
        driver.idleUntil { options.isFinishing }
        assertEquals("DELETE", driver.backend.received("/services/v3/search/savedsearch/702").last().method)
        returnResult(searches, request, options)
        // Once the result is back, the list reloads without the deleted search: 2 − 1 = 1 row.
        driver.idleUntil { list.adapter!!.itemCount == 1 }
        assertFalse("Leather jackets" in driver.visibleTexts(searches))
    }

    @Test
    fun anSncIsAnsweredWithAnOptionAndLeavesTheList() {
        val sncs = openMyRow("Sales not completed (2)")
        val list = sncs.findViewById<RecyclerView>(R.id.recycler_view)
        row(list, "SNC-3301").performClick()
        val (detail, request) = followForResult(sncs)
        // The detail is ready once its options are shown.
        driver.idleUntil { "I paid and want the item" in driver.visibleTexts(detail) }
        assertTrue("The seller says this sale was not completed. What happened?" in driver.visibleTexts(detail))

        // Submitting with no option chosen is refused before any request.
        shadowOf(detail).clickMenuItem(R.id.menu_submit_item_submit)
        // Idle lets the refusal dialog attach.
        driver.idle()
        assertTrue("Please choose an option." in driver.visibleTexts(driver.latestDialog()))
        assertTrue(driver.backend.received("/services/v3/snc/userresponse/submit").isEmpty())

        driver.clickText(detail.window.decorView, "Contact")
        // Contact opens the order the SNC concerns, 503.
        assertEquals(503, nextStarted().getIntExtra("com.dallanor.app.ORDER_ID", -1))

        driver.clickText(detail.window.decorView, "We agreed to cancel")
        // clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.menu_submit_item_submit))
        driver.idleUntil { detail.isFinishing }
        val sent = driver.backend.received("/services/v3/snc/userresponse/submit").single().body.readUtf8()
        // The body must carry the SNC's token and the chosen option's id; the body itself is the
        // failure message.
        assertTrue(sent, "token=snc-token-3301" in sent && "optionId=2" in sent)
        returnResult(sncs, request, detail)
        // The answered SNC leaves the list: 2 − 1 = 1.
        driver.idleUntil { list.adapter!!.itemCount == 1 }
        assertFalse("SNC-3301" in driver.visibleTexts(sncs))
    }

    @Test
    fun liveAuctionsSortRefineByBidStatusAndOpenTheirItem() {
        val auctions = openMyRow("Live auctions (1)")
        val list = auctions.findViewById<RecyclerView>(R.id.auctions_list)
        row(list, "27-inch QHD Monitor").performClick()
        // Tapping the auction opens its item page, trade 1002, and the row shows the bid status.
        assertEquals(1002, nextStarted().getIntExtra("EXTRA_TRADE_ID", -1))
        assertTrue("Losing" in driver.visibleTexts(auctions))

        driver.clickText(auctions.window.decorView, "Sort")
        driver.clickText(driver.latestDialog(), "Ending soon")
        // The sort choice goes out as orderBy=End.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/auction/all?").any { "orderBy=End" in it.path!! } }
        // the sorted list is in before it is refined (a late answer would show the whole list again)
        val fragment = (auctions as FragmentActivity).supportFragmentManager.fragments.single { it is AuctionsFragment }
        // The fragment's view model is read so the test can wait on its loading flag.
        val model = driver.model(fragment, AuctionsViewModel::class.java)
        // Waiting for loading to end makes sure the sorted answer is applied before the filter is
        // used.
        driver.idleUntil { model.getLoading().value == false }

        // The toolbar action opens the bid status filter as a dialog.
        assertTrue(shadowOf(auctions).clickMenuItem(R.id.action_button))
        driver.idle()
        driver.clickText(driver.latestDialog(), "Winning")
        // Filtering by winning fetches its own endpoint.
        driver.idleUntil { driver.backend.received("/services/v3/buyer/auction/winning").isNotEmpty() }
        driver.idleUntil { "You have no live auctions." in driver.visibleTexts(auctions) }
        // The seed's only live auction is losing, so none remain and the empty text shows.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aClassifiedResponseOpensAndSharesItsMessage() {
        val responses = openMyRow("Classifieds responded to (1)")
        val list = responses.findViewById<RecyclerView>(R.id.recycler_view)
        row(list, "Vintage Wrist Watch").performClick()
        // The response detail loads contact record 6101.
        val detail = driver.followNext()
        driver.idleUntil { "vintagevault" in driver.visibleTexts(detail) }
        assertTrue(driver.backend.received("/services/v3/buyer/contact/6101").isNotEmpty())
        val message = "I am interested in your classified \"Vintage Wrist Watch\". Please contact me."
        // Tapping the message shares it.
        driver.clickText(detail.window.decorView, message)
        val share = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the actual send intent, which carries the message as text and the
        // classified's title as subject.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(message, sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Vintage Wrist Watch", sent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun vouchersShowBalanceAndTransactionsRedeemACodeAndOpenAnOrder() {
        val vouchers = openMyRow("My vouchers")
        // The screen is ready once the seed balance, R 150.00, shows.
        driver.idleUntil { "Balance: R 150.00" in driver.visibleTexts(vouchers) }
        val code = vouchers.findViewById<android.widget.EditText>(R.id.voucher_code_input)

        // An empty or short code is refused before any request; a used one gets the server's reason.
        code.setText("GIFT-12")
        // Validation runs on text change, with no button involved.
        driver.idle()
        // GIFT-12 has only six letters and numbers, short of the required 12.
        assertTrue("A voucher code has 12 letters and numbers." in driver.visibleTexts(vouchers))
        code.setText("")
        driver.idle()
        // Neither the short code nor the empty one produced a POST.
        assertTrue(driver.backend.received("/services/v3/buyer/voucher?").none { it.method == "POST" })
        // A well-formed code still goes to the server, which answers that it was already used.
        code.setText("giftmay2024x")
        driver.idleUntil { "This voucher has already been redeemed." in driver.visibleTexts(vouchers) }

        // Hyphens and the trailing space are dropped, leaving the 12-character code the request
        // below carries.
        code.setText("GIFT-JUNE-2024 ")
        // Redeeming raises the balance from R 150.00 to R 350.00, adding R 200.00.
        driver.idleUntil { "Balance: R 350.00" in driver.visibleTexts(vouchers) }
        assertTrue(driver.backend.received("/services/v3/buyer/voucher?VoucherCode=GIFTJUNE2024").single().method == "POST")

        driver.clickText(vouchers.window.decorView, "Transactions")
        val list = vouchers.findViewById<RecyclerView>(R.id.recycler_view)
        // The redemption appears as a transaction.
        row(list, "Voucher GIFTJUNE2024 redeemed")
        row(list, "Paid towards order 501").performClick()
        // A payment transaction opens its order, 501.
        assertEquals(501, nextStarted().getIntExtra("com.dallanor.app.ORDER_ID", -1))
    }

    @Test
    fun theMyAreaListsTheViewedTradesWatchesOneOpensOneAndKeepsTheGrid() {
        // Opens the item pages in this order, each one recorded before the next.
        view(1003, 1004, 1008)
        val viewed = openMyRow("Recently viewed (3)")
        val list = list(viewed)
        // The list keeps the order in which the trades were viewed.
        driver.idleUntil { titles(list) == listOf("Mechanical Keyboard", "Cast Iron Pot 5L", "Vintage Wrist Watch") }
        // the watch list's trades are marked once its answer is in (a watch made before it would be undone)
        driver.idleUntil { graph.watchListRepository.observeWatchList().blockingFirst().isNotEmpty()
                && watchTexts(list) == listOf("Watching", "Watch", "Watching") }

        driver.clickText(row(list, "Cast Iron Pot 5L"), "Watch")
        // Watching adds the trade to the backend's watch list.
        driver.idleUntil { 1004 in driver.backend.watchList() }
        driver.clickText(row(list, "Mechanical Keyboard"), "Watching")
        // Tapping Watching removes it again.
        driver.idleUntil { 1003 !in driver.backend.watchList() }
        // Both labels flip while the third stays as it was.
        driver.idleUntil { watchTexts(list) == listOf("Watch", "Watching", "Watching") }

        row(list, "Mechanical Keyboard").performClick()
        val item = shadowOf(driver.app).nextStartedActivity
        assertEquals(ItemPageActivity::class.java.name, item.component!!.className)
        // A row opens its item page with its trade id.
        assertEquals(1003, item.getIntExtra("EXTRA_TRADE_ID", 0))

        // The layout toggle switches the list to a grid.
        choose(viewed, R.id.action_change_layout)
        assertTrue(list.layoutManager is GridLayoutManager)
        // The screen is reopened through the navigator; the grid must still be in use there.
        val again = driver.followNextOf { graph.buyerNavigator.openRecentlyViewed(viewed) }
        driver.idleUntil { titles(list(again)).size == 3 }
        assertTrue(list(again).layoutManager is GridLayoutManager)
    }

    @Test
    fun homesSeeAllRemovesTheClosedMovesTheRestToTheWatchListAndSwipesTheListEmpty() {
        view(1004, 1008, 1007)
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val feed = home.findViewById<RecyclerView>(R.id.viewed_items)
        // The See all link shows once home's viewed feed has loaded.
        driver.idleUntil { "See all" in driver.visibleTexts(feed) }
        driver.clickText(feed, "See all")
        val viewed = driver.followNext()
        val list = list(viewed)
        driver.idleUntil { titles(list).size == 3 }

        choose(viewed, R.id.action_edit)
        // Selects only the closed trades.
        viewed.findViewById<View>(R.id.select_closed_check_box).performClick()
        driver.idle()
        // With only closed trades selected, moving to the watch list is disabled.
        assertFalse(menuItem(viewed, R.id.action_move_to_watchlist).isEnabled)
        choose(viewed, R.id.action_remove_from_viewed_items)
        // Removing them leaves two rows, and the repository matches.
        driver.idleUntil { titles(list) == listOf("Cast Iron Pot 5L", "Trail Running Shoes") }
        assertEquals(listOf(1004, 1007), graph.viewedItemsRepository.fetchViewedItems().map { it.tradeId })

        choose(viewed, R.id.action_edit)
        viewed.findViewById<View>(R.id.select_all_check_box).performClick()
        choose(viewed, R.id.action_move_to_watchlist)
        driver.idleUntil { driver.backend.watchList().containsAll(listOf(1004, 1007)) }
        // The move is one POST with tradeId repeated for each trade, in list order.
        assertEquals(listOf("1004", "1007"), driver.backend.received("/services/v3/watchlist/")
                .last { it.method == "POST" }.requestUrl!!.queryParameterValues("tradeId"))

        // Swiping row 0 removes it from both the list and the repository.
        swipeAway(viewed, list.findViewHolderForAdapterPosition(0)!!)
        driver.idleUntil { titles(list) == listOf("Trail Running Shoes") }
        swipeAway(viewed, list.findViewHolderForAdapterPosition(0)!!)
        // Once the last row is swiped away, the empty state shows.
        driver.idleUntil { viewed.findViewById<View>(R.id.empty_state_layout).isShown }
        assertTrue(graph.viewedItemsRepository.fetchViewedItems().isEmpty())
        val fragment = viewed.supportFragmentManager.findFragmentByTag(ViewedItemsFragment.TAG)!!
        // The empty state hosts a child fragment tagged DealOfTheWeekFragment inside the
        // viewed-items fragment.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("DealOfTheWeekFragment"))
        // Edit is disabled with nothing to edit.
        assertFalse(menuItem(viewed, R.id.action_edit).isEnabled)
    }

    @Test
    fun removingMoreThanTheLimitAtOnceIsRefused() {
        // One transaction writes all 1000 rows, trade ids 5001 to 6000.
        graph.database.runInTransaction {
            (1..1000).forEach { id -> graph.viewedItemsRepository.saveViewedItem(Trade().apply { tradeId = 5000 + id; title = "Lot $id" }) }
        }
        val intent = BaseViewedItemsActivity.getViewedItemsIntent(driver.app)
        // Started directly, not through the My area.
        val viewed = driver.start(ViewedItemsActivity::class.java, intent)
        val list = list(viewed)
        // All 1000 rows must be in the adapter before select all.
        driver.idleUntil { list.adapter!!.itemCount == 1000 }

        choose(viewed, R.id.action_edit)
        viewed.findViewById<View>(R.id.select_all_check_box).performClick()
        choose(viewed, R.id.action_remove_from_viewed_items)
        // Removing 1000 at once is over the 999 limit and shows a dialog.
        assertTrue("You can remove at most 999 items at a time." in driver.visibleTexts(driver.latestDialog()))
        // Nothing is removed when the removal is refused.
        assertEquals(1000, graph.viewedItemsRepository.fetchViewedItems().size)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletThePaneShowsTheFirstTradeThenTheOnePicked() {
        // The sw600dp qualifier makes See all open the tablet screen with an item pane.
        view(1003, 1004)
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        val feed = home.findViewById<RecyclerView>(R.id.viewed_items)
        driver.idleUntil { "See all" in driver.visibleTexts(feed) }
        driver.clickText(feed, "See all")
        val viewed = driver.followNext()
        assertTrue(viewed is ViewedItemsTabletActivity)
        val pane = viewed.findViewById<View>(R.id.itemPageFragmentFrameLayout)
        // The pane starts on the first trade in the list.
        driver.idleUntil { "Mechanical Keyboard" in driver.visibleTexts(pane) }

        row(list(viewed), "Cast Iron Pot 5L").performClick()
        // Picking a row loads that trade into the pane instead of starting a new screen.
        driver.idleUntil { "vintagevault" in driver.visibleTexts(pane) }
        assertTrue("Cast Iron Pot 5L" in driver.visibleTexts(pane))
    }

    /** Shows the item page of each trade, as a user viewing them one after another. */
    private fun view(vararg tradeIds: Int) = tradeIds.forEachIndexed { index, tradeId ->
        driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, tradeId))
        // Waits until this view is recorded, so the repository's order follows the order of the
        // calls.
        driver.idleUntil { graph.viewedItemsRepository.fetchViewedItems().size == index + 1 }
    }

    /** Runs [action], which starts a screen, and follows to it. */
    private fun AppDriver.followNextOf(action: () -> Unit): Activity {
        // action must start a screen; followNext then returns it.
        action()
        return followNext()
    }

    /** Swipes [holder]'s row to the left, through the list's own swipe handler. */
    private fun swipeAway(viewed: Activity, holder: RecyclerView.ViewHolder) {
        val fragment = viewed.supportFragmentManager.findFragmentByTag(ViewedItemsFragment.TAG) as ViewedItemsFragment
        // ItemTouchHelper keeps its callback in a private field, read by reflection so the swipe
        // can go straight to onSwiped.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        (callback.get(fragment.itemTouchHelper) as ItemTouchHelper.Callback).onSwiped(holder, ItemTouchHelper.LEFT)
    }

    /**
     * A cast, so it throws on a screen that is not a FragmentActivity.
     */
    private val Activity.supportFragmentManager get() = (this as FragmentActivity).supportFragmentManager

    private fun choose(activity: Activity, id: Int) {
        // Clicks the menu item through the shadow, then idles so its effects run.
        shadowOf(activity).clickMenuItem(id)
        driver.idle()
    }

    /**
     * Reads the item from the toolbar's menu so its enabled state can be checked.
     */
    private fun menuItem(activity: Activity, id: Int) =
            activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    private fun list(viewed: Activity): RecyclerView = viewed.findViewById(R.id.viewed_items_recycler_view)

    /**
     * Only attached children, as in row.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun titles(list: RecyclerView): List<String> =
            rows(list).map { it.findViewById<TextView>(R.id.title_text).text.toString() }

    /**
     * The watch button's label, Watch or Watching, for each attached row.
     */
    private fun watchTexts(list: RecyclerView): List<String> =
            rows(list).map { it.findViewById<TextView>(R.id.watch_button).text.toString() }
}
