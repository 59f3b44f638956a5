/*
 * Shows the splash layout under the launcher theme, then leaves at once without waiting for input.
 * onCreate ends by calling routeFromSplash, which sends a notification launch to NotificationUtils
 * and otherwise starts the intent from createNextIntent.
 */
package com.dallanor.app.v3.feature.splashscreen

import android.content.Intent
import android.os.Bundle
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsActivity
import javax.inject.Inject
import com.dallanor.app.v3.util.NotificationUtils
import com.dallanor.app.v3.util.PreferencesUtils

class SplashScreenActivity : BaseActivity() {

    @Inject lateinit var preferencesUtils: PreferencesUtils
    @Inject lateinit var notificationUtils: NotificationUtils

    override fun getTrackingPath(): String {
        return "/startup/splash"
    }

    override fun onCreate(aSavedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in effect when the window and
        // layout are created.
        setTheme(R.style.AppTheme_Launcher)
        super.onCreate(aSavedInstanceState)
        setContentView(R.layout.splash_screen_activity)

        setStatusBarColor(R.color.transparent)
        routeFromSplash()
    }

    fun routeFromSplash() {
        // A launch from a notification goes to the notification's page instead of the next
        // screen. Both branches finish, so Back never returns to the splash.
        if (notificationUtils.isNotificationIntent(intent)) {
            notificationUtils.openNotification(this, intent)
            finish()
        } else {
            startActivity(createNextIntent())
            finish()
        }
    }

    fun createNextIntent(): Intent {
        // Leads to home when terms were accepted; otherwise it opens the terms screen with
        // isViewingOnly false, so that screen uses the startup tracking path and shows its Agree
        // action.
        val nextIntent: Intent = if (preferencesUtils.hasAcceptedTerms())
            HomeActivity.getCallingIntent(this) else
            TermsAndConditionsActivity.createIntent(this, false)

        nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return nextIntent
    }
}
