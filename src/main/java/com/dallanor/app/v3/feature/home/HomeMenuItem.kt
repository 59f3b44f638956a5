package com.dallanor.app.v3.feature.home

/**
 * One shortcut of the home menu: an icon glyph, its title, the option it stands for, and whether
 * it is shown only to a logged-in user.
 */
data class HomeMenuItem(
    val icon: String,
    val title: String,
    val option: HomeOption,
    val requiresLogin: Boolean = false
)
