/*
 * Robolectric tests for rating reviews whose feedback is due. Each test starts with terms accepted
 * and a session set, then goes from the My area's feedback-due row to the list. It ticks the first
 * review and opens the create screen. One test submits a negative rating with a comment, and the
 * other submits with no rating. The shared helper rateTheCheckedReview builds the create screen
 * from the intent the list started, so both tests begin on the same screen. Assertions read the
 * requests that the driver's backend recorded for the review endpoint.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The feedback-due list from the My area, and leaving feedback for the selected reviews. */
@RunWith(RobolectricTestRunner::class)
class FeedbackDueTest {

    /**
     * A new driver is made in setUp and shut down in tearDown, so no recorded requests or
     * preferences carry over between tests.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // commit writes the terms flag synchronously, so it is stored before the first screen is
        // opened.
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /** From the My area's row to the feedback screen for the checked review. */
    private fun rateTheCheckedReview(): ActivityController<FeedbackCreateActivity> {
        val my = driver.openMyArea()
        // The count is part of the awaited text, so the wait only ends once the due count of one
        // review has loaded.
        driver.idleUntil { "Feedback due (1)" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Feedback due (1)")
        // The cast fails the test if the row click started any screen other than the feedback
        // list.
        val list = driver.followNext() as FeedbackListActivity
        driver.idleUntil { "Wireless Earbuds Pro" in driver.visibleTexts(list) }
        // Position 0 only has a view holder once the list is laid out, which the wait on the
        // item's title covers. The box must be ticked so that Rate selected has a review to pass
        // on.
        list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<CheckBox>(R.id.check_box).performClick()
        driver.clickText(list.window.decorView, "Rate selected")
        // The create screen is built from the started intent instead of being followed, so the
        // test holds an ActivityController and can recreate the screen later.
        return Robolectric.buildActivity(FeedbackCreateActivity::class.java, shadowOf(driver.app).nextStartedActivity).setup()
    }

    @Test
    fun selectedReviewsAreRatedAndSubmitted() {
        val screen = rateTheCheckedReview()
        assertTrue("Wireless Earbuds Pro" in driver.visibleTexts(screen.get()))
        // The rating and the comment are set before the recreate, so the chosen rating has to
        // survive it.
        screen.get().findViewById<android.view.View>(R.id.negative_button).performClick()
        screen.get().findViewById<EditText>(R.id.comment_edit_text).setText("Arrived late")
        // the screen turns: the chosen rating is still the one shown
        screen.recreate()
        driver.idle()
        val create = screen.get()
        // The screen marks the chosen rating by setting the button's text to the active negative
        // font-icon string, so the text is compared with that resource.
        assertEquals(create.getString(R.string.font_icon_feedback_negative_active),
                create.findViewById<TextView>(R.id.negative_button).text.toString())
        driver.clickText(create.window.decorView, "Submit")
        // Submitting finishes the screen, and the list receives RESULT_OK.
        driver.idleUntil { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // The body is form-encoded: bidId, status from the chosen rating, and the comment with its
        // space written as %20. single fails unless exactly one POST reached the endpoint.
        assertEquals("bidId=9001&status=NEGATIVE&text=Arrived%20late",
                driver.backend.received("/services/v3/buyer/review").single { it.method == "POST" }.body.readUtf8())
    }

    @Test
    fun feedbackWithoutARatingIsRefused() {
        val create = rateTheCheckedReview().get()
        create.findViewById<EditText>(R.id.comment_edit_text).setText("No rating")
        driver.clickText(create.window.decorView, "Submit")
        // The refusal comes as a dialog, and no POST is recorded, so the check runs before any
        // request is made.
        assertTrue("Please choose a rating." in driver.visibleTexts(driver.latestDialog()))
        assertTrue(driver.backend.received("/services/v3/buyer/review").none { it.method == "POST" })
    }
}
