package com.dallanor.app.v3.feature.settings

/** Told which option of the settings menu was chosen. */
interface SettingsOptionListener {
    fun onOptionSelected(option: SettingsOption)
}
