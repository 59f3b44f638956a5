package com.dallanor.app.v3.feature.search

/**
 * Holds the state of the phone search screen and applies each new one to it through its
 * [SearchCallbacks]. The states are the numbers the screen sets: 1001 a search was started, 1002
 * nothing found, 1003 results loaded, 1005 keyboard shown, 1006 keyboard hidden, 1007 waiting
 * (nothing searched yet, or a search loading).
 */
class ViewStateManager(private val activity: SearchActivity) {

    private var state = 0

    fun getState(): Int = state

    fun setState(newState: Int) {
        state = newState
        apply(newState)
    }

    fun apply(aState: Int) {
        when (aState) {
            SEARCH_STARTED -> activity.onFiltersOpened()
            NO_RESULTS -> activity.onSearchCleared()
            RESULTS_LOADED -> activity.onSearchLoaded()
            KEYBOARD_SHOWN -> activity.onSearchActivated()
            KEYBOARD_HIDDEN -> activity.onResultsShown()
            // Only before the first search: while one loads, the field keeps the keyboard hidden.
            WAITING -> if (activity.viewModel.isNoSearchYet) activity.onSearchFocused()
        }
    }

    companion object {
        const val SEARCH_STARTED = 1001
        const val NO_RESULTS = 1002
        const val RESULTS_LOADED = 1003
        const val KEYBOARD_SHOWN = 1005
        const val KEYBOARD_HIDDEN = 1006
        const val WAITING = 1007
    }
}
