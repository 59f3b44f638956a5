/*
 * Robolectric tests for the notification settings, each run with the driver returned by
 * signedInDriver. Each test opens a settings screen, waits for the server's current values to show
 * and changes one of them. It then checks the form fields of the last matching backend request.
 * The push test runs with no Play Services, checks the error dialog is up and checks that toggling
 * the switch sends no device request.
 */
package com.dallanor.app.v3.feature.settings

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.settings.notifications.notificationoptions.NotificationOptionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Email alerts, newsletters, push notifications and the buyer's notification options. */
@RunWith(RobolectricTestRunner::class)
class AlertsAndNotificationsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = signedInDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    @Test
    fun theChosenEmailAlertLevelIsSaved() {
        val screen = driver.openSetting("Email alerts")
        driver.idleUntil { "A daily summary" in driver.visibleTexts(screen) }
        driver.clickText(screen.window.decorView, "A daily summary")
        driver.idleUntil { "Your email alert level was updated" in driver.visibleTexts(screen) }
        // The level is read from the request's form fields, not from its URL.
        assertEquals("DAILY", driver.backend.received("/services/v3/user/notify").last().fields().queryParameter("level"))
    }

    @Test
    fun theNewsletterSubscriptionsAreSaved() {
        val screen = driver.openSetting("Newsletters")
        driver.idleUntil { "Deal of the day" in driver.visibleTexts(screen) }
        // The boxes are found by their content description "switch" inside the container, in
        // view-tree order.
        val boxes = screen.findViewById<View>(R.id.switchContainer).let { container ->
            ArrayList<View>().also { container.findViewsWithText(it, "switch", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        }.map { it as CheckBox }
        // At first only the first newsletter is subscribed.
        assertEquals(listOf(true, false, false), boxes.map { it.isChecked })
        // Clicking the second box ticks it, so two lists are then subscribed.
        boxes[1].performClick()
        driver.idle()
        shadowOf(screen).clickMenuItem(R.id.action_button)
        driver.idleUntil { "Your newsletter subscriptions were updated" in driver.visibleTexts(screen) }
        // The saved list holds both ticked lists: the first box's, then the newly ticked one's.
        assertEquals(listOf("DEALS_WEEKLY", "DEALS_DAILY"),
                driver.backend.received("/services/v3/user/maillists").last().fields().queryParameterValues("maillistId"))
    }

    @Test
    fun withoutPlayServicesPushNotificationsShowTheirErrorAndAskForNoToken() {
        val screen = driver.openSetting("Notifications")
        driver.idle()
        // A dialog is showing as soon as the screen opens.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        val push = screen.findViewById<CompoundButton>(R.id.notificationsSwitch)
        assertFalse(push.isChecked)
        // The switch is set pressed before the click, as a user's touch would leave it.
        push.isPressed = true
        push.performClick()
        driver.idle()
        // No device request means no push token was asked for or sent.
        assertTrue(driver.backend.received("/services/v3/device").isEmpty())
    }

    @Test
    fun theBuyersNotificationOptionsAreSaved() {
        val screen = driver.start(NotificationOptionsActivity::class.java,
                NotificationOptionsActivity.newIntent(driver.app, UserType.BUYER))
        val reminder = screen.findViewById<CompoundButton>(R.id.auctionReminderSwitch)
        // The reminder switch turning on shows the saved options have loaded.
        driver.idleUntil { reminder.isChecked }
        val offers = screen.findViewById<CompoundButton>(R.id.offerSwitch)
        assertTrue(offers.isChecked)
        reminder.performClick()
        shadowOf(screen).clickMenuItem(R.id.action_done)
        // The screen finishes after Done, and by then the settings request has been recorded.
        driver.idleUntil { screen.isFinishing }
        val sent = driver.backend.received("/services/v3/device/setting").last().fields()
        // Turning the reminder off is sent as the string "false".
        assertEquals("false", sent.queryParameter("NotificationSettings_AuctionReminder"))
    }
}
