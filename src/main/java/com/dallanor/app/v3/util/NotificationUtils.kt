package com.dallanor.app.v3.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import android.net.Uri

/**
 * Launch routing for push notifications: a notification opens the app with the page it is about
 * as its [EXTRA_LINK]; that link is handed on to the app's own deep-link handling.
 */
class NotificationUtils(private val context: Context) {

    private val preferences get() = context.getSharedPreferences(PreferencesUtils.FILE_NAME, Context.MODE_PRIVATE)

    /** Whether this device's push token is registered with the server for the user. */
    fun isRegistered(): Boolean = preferences.getBoolean(KEY_REGISTERED, false)

    fun setRegistered(registered: Boolean) = preferences.edit().putBoolean(KEY_REGISTERED, registered).apply()

    /** Whether the system lets the app show notifications. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isNotificationIntent(intent: Intent?): Boolean = !intent?.getStringExtra(EXTRA_LINK).isNullOrEmpty()

    fun openNotification(activity: Activity, intent: Intent) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_LINK)))
                .setPackage(activity.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * After a login the device would register for the user's push notifications; the app has no
     * push service (Firebase messaging is not part of it), so there is nothing to register.
     */
    fun onLogin() {}

    companion object {
        const val EXTRA_LINK = "link"
        private const val KEY_REGISTERED = "push_notifications_registered"
    }
}
