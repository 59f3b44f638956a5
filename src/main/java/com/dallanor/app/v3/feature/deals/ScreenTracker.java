package com.dallanor.app.v3.feature.deals;

import com.dallanor.app.v3.util.AnalyticsEvents;

/** Reports the deals screen's view under its own path (the search base reports "/search"). */
public class ScreenTracker {

    public ScreenTracker(DealsActivity activity) {
        activity.trackEvent(AnalyticsEvents.screenView(activity.getScreenPath()));
    }
}
