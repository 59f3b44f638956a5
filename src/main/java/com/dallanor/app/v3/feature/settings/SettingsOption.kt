package com.dallanor.app.v3.feature.settings

/** The options of the settings menu. */
enum class SettingsOption {
    ACCOUNT_DETAILS,
    ADDRESSES,
    CHANGE_EMAIL,
    CHANGE_PASSWORD,
    HELP_AND_SUPPORT,
    NEWSLETTERS,
    NOTIFICATIONS,
    TERMS_VIEWING,
    X_RATED,
    SAVED_CARDS,
    EMAIL_ALERTS
}
