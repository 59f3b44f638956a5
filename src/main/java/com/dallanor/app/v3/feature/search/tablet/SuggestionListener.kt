package com.dallanor.app.v3.feature.search.tablet

import com.dallanor.app.v3.model.SearchSuggestion

/** Told when a suggestion row is tapped. */
interface SuggestionListener {

    fun onSuggestionClicked(aSearchSuggestion: SearchSuggestion)
}
