package com.dallanor.app.v3.util

/**
 * The app's feature switches. No remote configuration service is part of the app, so each
 * switch has its shipped setting.
 */
class FeatureFlags {

    /** The forgot-password screen's own back button closes it. */
    fun isBackEnabled(): Boolean = true
}
