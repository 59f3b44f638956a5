/*
 * Robolectric tests for questions on trades, seen as buyer and as seller. openFromMyArea reaches
 * the list through the My area, whose Questions row shows a count for each side. Most checks read
 * the backend's log of trade searches through searches() and compare its size before and after an
 * action, to prove the list loaded again. Two helpers reach private state by reflection: the
 * refresh listener, to pull to refresh, and the ask view model's user field, so a reply is not
 * sent before that field is set. The date filter is driven through the drawer's date picker, and
 * replies are typed into the thread sheet that a row opens.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.list.QuestionsListActivity
import com.dallanor.app.v3.util.PreferencesUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The questions as buyer and as seller: the list from the My area, its date filter, archive, the thread, the trade. */
@RunWith(RobolectricTestRunner::class)
class QuestionsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Home, the My area (its Selling tab for the seller) and its "Questions" row (the buyer's count has the item page's thread). */
    private fun openFromMyArea(selling: Boolean): QuestionsListActivity {
        val my = driver.openMyArea()
        // The buyer side counts three questions and the seller side two. Waiting on each count
        // makes sure that side's summary has loaded before its row is clicked.
        driver.idleUntil { "Questions (3)" in driver.visibleTexts(my) }
        if (selling) {
            driver.clickText(my.window.decorView, "Selling")
            driver.idleUntil { "Questions (2)" in driver.visibleTexts(my) }
        }
        driver.clickText(my.window.decorView, if (selling) "Questions (2)" else "Questions (3)")
        return driver.followNext() as QuestionsListActivity
    }

    /**
     * Each call reads the log afresh, so a size taken before an action can be compared with a
     * later one.
     */
    private fun searches() = driver.backend.received("/services/v3/question/search/trades")

    private fun swipeToRefresh(list: QuestionsListActivity) {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read and called, the same call a pull gesture leads to.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(list.findViewById(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.idle()
    }

    /** Picks [daysAgo] days before today in the filter drawer's date picker for [field]. */
    private fun pickDate(list: QuestionsListActivity, field: Int, daysAgo: Int) {
        shadowOf(list).clickMenuItem(R.id.action_filter)
        list.findViewById<View>(field).performClick()
        driver.idle()
        // The cast fails the test if no picker was shown under that tag.
        val picker = list.supportFragmentManager.findFragmentByTag("QuestionsListFilterDatePicker") as DatePickerDialog
        // Example: with daysAgo 150, Calendar steps back 150 days from today and rolls into
        // earlier months or years as needed.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        // The Calendar fields are passed unchanged, so the month is zero-based.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // the picker's OK button: the date goes to the listener and the picker closes
        picker.notifyOnDateListener()
        picker.dismiss()
        driver.idle()
    }

    /** The texts the filter drawer shows once open (its slide is not run here). */
    private fun filterTexts(list: QuestionsListActivity): List<String> {
        // Walks the tree depth-first and drops every view that is not VISIBLE together with its
        // children, so hidden texts are not reported. Groups are returned too, but only TextViews
        // are kept by the caller.
        fun views(view: View): List<View> =
                if (view.visibility != View.VISIBLE) emptyList()
                else if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
                else listOf(view)
        // The drawer's content is the frame layout's first child. Its texts are read straight from
        // the views, since the drawer's slide does not run.
        return views(list.findViewById<ViewGroup>(R.id.questions_filters_frame_layout).getChildAt(0))
                .filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun theBuyersQuestionsShowWithTheirRepliesAndRefresh() {
        val list = openFromMyArea(selling = false)
        driver.idleUntil { "capetech: Yes, two years are left." in driver.visibleTexts(list) }
        assertTrue(driver.visibleTexts(list).containsAll(listOf("thandi_k: Is the monitor still under warranty?",
                "thandi_k: Is the jacket real leather?", "Leather Biker Jacket")))
        // The buyer list's last search asks for searchType=Buyer.
        assertTrue(searches().last().path!!.contains("searchType=Buyer"))
        val before = searches().size
        swipeToRefresh(list)
        // The refresh counts as done once one more search has been recorded.
        driver.idleUntil { searches().size > before }
    }

    @Test
    fun oneTradesQuestionsThenViewAllClearsTheTradeFilter() {
        // Started for trade 1002, the list shows only that trade's questions and offers View all
        // questions.
        val list = driver.start(QuestionsListActivity::class.java,
                QuestionsListActivity.getCallingIntent(driver.app, UserType.BUYER, 1002))
        driver.idleUntil { "View all questions" in driver.visibleTexts(list) }
        assertFalse("thandi_k: Is the jacket real leather?" in driver.visibleTexts(list))
        driver.clickText(list.window.decorView, "View all questions")
        driver.idleUntil { "thandi_k: Is the jacket real leather?" in driver.visibleTexts(list) }
        // Once the trade filter is cleared, the View all questions link is hidden.
        assertFalse("View all questions" in driver.visibleTexts(list))
    }

    @Test
    fun theSellersDateRangeFilterReloadsAndRefusesAnEndBeforeItsStart() {
        val list = openFromMyArea(selling = true)
        driver.idleUntil { "vintagevault: Does the hose come with a nozzle?" in driver.visibleTexts(list) }
        // The older question falls outside the default date range.
        assertFalse(driver.visibleTexts(list).any { it.endsWith("Can you deliver to Durban?") })

        // A From date 150 days back brings that question in, through a new seller search.
        pickDate(list, R.id.from_date_view, 150)
        driver.idleUntil { "sipho_new: Can you deliver to Durban?" in driver.visibleTexts(list) }
        assertTrue(searches().last().path!!.contains("searchType=Seller"))

        val before = searches().size
        // A To date 200 days back falls before the From date. The drawer shows an error, and the
        // search count stays at before.
        pickDate(list, R.id.to_date_view, 200)
        driver.idleUntil { "To date cannot be less than From date" in filterTexts(list) }
        assertEquals(before, searches().size)
    }

    @Test
    fun archivingAQuestionRemovesItsRow() {
        val list = openFromMyArea(selling = false)
        driver.idleUntil { "thandi_k: Is the jacket real leather?" in driver.visibleTexts(list) }
        val rows = list.findViewById<RecyclerView>(R.id.questions_recycler_view)
        // Only laid-out children are searched, which suffices because the wait above found the
        // row's text on screen.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { "thandi_k: Is the jacket real leather?" in driver.visibleTexts(it) }
        val before = searches().size
        row.findViewById<View>(R.id.archive_button).performClick()
        driver.idleUntil { driver.backend.received("/services/v3/question/3004").isNotEmpty() }
        // Archiving is one request to the question's path, with the form body status=2.
        assertEquals("status=2", driver.backend.received("/services/v3/question/3004").single().body.readUtf8())
        // the list loads again by itself and shows the other questions without the archived one
        driver.idleUntil { searches().size > before && driver.visibleTexts(list).let {
            "thandi_k: Is the monitor still under warranty?" in it && "thandi_k: Is the jacket real leather?" !in it } }
    }

    @Test
    fun theOwnersAskAQuestionOnTheirListingShowsItsQuestionsAsTheSeller() {
        // the button shows before the listing has loaded; who owns it is known once it has
        val page = driver.start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(driver.app, 1005))
        driver.idleUntil { "Garden Hose 30m" in driver.visibleTexts(page) }
        driver.clickText(page.window.decorView, "Ask the seller a question")
        val list = driver.followNext() as QuestionsListActivity
        driver.idleUntil { "vintagevault: Does the hose come with a nozzle?" in driver.visibleTexts(list) }
        // The signed-in user owns this listing, so the list opens on the seller side.
        assertTrue(searches().last().path!!.contains("searchType=Seller"))
    }

    /** Taps the row of [question] in the list: the sheet, once it shows [message] and the user (sending reads it). */
    private fun openThread(list: QuestionsListActivity, question: String, message: String): View {
        val rows = list.findViewById<RecyclerView>(R.id.questions_recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { question in driver.visibleTexts(it) }.performClick()
        driver.idle()
        driver.idleUntil { message in driver.visibleTexts(driver.latestDialog()) }
        // the user arrives on an io thread after the request
        val model = ViewModelProvider(list.viewModelStore, ViewModelProvider.NewInstanceFactory()).get(AskAQuestionViewModel::class.java)
        val user = AskAQuestionViewModel::class.java.getDeclaredField("user").apply { isAccessible = true }
        // user is private, so it is read by reflection, and the wait ends once it is no longer
        // null.
        driver.idleUntil { user.get(model) != null }
        return driver.latestDialog()
    }

    @Test
    fun aQuestionsThreadOpensInTheSheetAndAReplyReloadsTheList() {
        val list = openFromMyArea(selling = false)
        driver.idleUntil { "capetech: Yes, two years are left." in driver.visibleTexts(list) }
        val sheet = openThread(list, "thandi_k: Is the monitor still under warranty?", "Yes, two years are left.")
        // Opening the thread fetched its messages exactly once.
        assertEquals(1, driver.backend.received("/services/v3/question/3001/messages").size)

        val before = searches().size
        sheet.findViewById<EditText>(R.id.message_input).setText("Thank you.")
        sheet.findViewById<View>(R.id.send_button).performClick()
        // Sending a reply makes the list search again.
        driver.idleUntil { searches().size > before }
        // The reply is form-encoded, with its space as %20.
        assertEquals("text=Thank%20you.", driver.backend.received("/services/v3/question/3001/message").single { it.method == "POST" }.body.readUtf8())
        driver.idleUntil { "thandi_k: Thank you." in driver.visibleTexts(list) }
    }

    @Test
    fun theSellerRepliesToAnOlderQuestionFromTheList() {
        val list = openFromMyArea(selling = true)
        driver.idleUntil { "vintagevault: Does the hose come with a nozzle?" in driver.visibleTexts(list) }
        pickDate(list, R.id.from_date_view, 150)
        driver.idleUntil { "sipho_new: Can you deliver to Durban?" in driver.visibleTexts(list) }
        val sheet = openThread(list, "sipho_new: Can you deliver to Durban?", "Can you deliver to Durban?")
        sheet.findViewById<EditText>(R.id.message_input).setText("Yes, by courier.")
        sheet.findViewById<View>(R.id.send_button).performClick()
        // The reply shows in the list with the signed-in user's alias, on the seller side too.
        driver.idleUntil { "thandi_k: Yes, by courier." in driver.visibleTexts(list) }
        // The comma is encoded as well, as %2C.
        assertEquals("text=Yes%2C%20by%20courier.", driver.backend.received("/services/v3/question/3003/message").single { it.method == "POST" }.body.readUtf8())
    }

    @Test
    fun aQuestionsTradeOpensItsItemPage() {
        val list = openFromMyArea(selling = false)
        driver.idleUntil { "27-inch QHD Monitor" in driver.visibleTexts(list) }
        driver.clickText(list.window.decorView, "27-inch QHD Monitor")
        val item = shadowOf(driver.app).nextStartedActivity
        // Tapping the trade's title starts the item page, with that trade's id in EXTRA_TRADE_ID.
        assertEquals(ItemPageActivity::class.java.name, item.component!!.className)
        assertEquals(1002, item.getIntExtra("EXTRA_TRADE_ID", 0))
    }
}
