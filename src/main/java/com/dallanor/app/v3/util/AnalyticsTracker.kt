package com.dallanor.app.v3.util

import android.util.Log
import com.dallanor.app.v3.model.AnalyticsEvent

/**
 * Sends the app's analytics events. No analytics service is reachable here, so this is a plain
 * stand-in that writes each event to the log.
 */
class AnalyticsTracker {

    fun track(event: AnalyticsEvent) {
        Log.i("Analytics", "${event.name} ${event.params ?: ""}")
    }
}
