package com.dallanor.app.v3.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Launch routing for push notifications: a notification opens the app with the page it is about
 * as its [EXTRA_LINK]; that link is handed on to the app's own deep-link handling.
 */
class NotificationUtils {

    fun isNotificationIntent(intent: Intent?): Boolean = !intent?.getStringExtra(EXTRA_LINK).isNullOrEmpty()

    fun openNotification(activity: Activity, intent: Intent) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_LINK)))
                .setPackage(activity.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val EXTRA_LINK = "link"
    }
}
