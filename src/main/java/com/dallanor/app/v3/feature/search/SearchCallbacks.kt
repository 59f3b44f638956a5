package com.dallanor.app.v3.feature.search

/**
 * The states of the phone search screen, applied by [ViewStateManager]: typing (suggestions
 * shown), results loaded or shown, filters available, nothing found.
 */
interface SearchCallbacks {

    /** The search field has the keyboard: suggestions replace the results. */
    fun onSearchActivated()

    /** Nothing searched yet: the search field takes the focus. */
    fun onSearchFocused()

    /** A page of results has arrived. */
    fun onSearchLoaded()

    /** The keyboard went away: the results show again. */
    fun onResultsShown()

    /** A search was started: the filter drawer can be opened. */
    fun onFiltersOpened()

    /** The search found nothing: the results are cleared. */
    fun onSearchCleared()
}
