package com.dallanor.app.v3.feature.home

/** Told when the user taps a shortcut of the home menu. */
interface HomeOptionListener {

    fun onOptionSelected(aOption: HomeOption)
}
