package com.dallanor.app.v3.feature.search.tablet

import com.dallanor.app.v3.model.RecentSearch

/** Told when a recent search row, or its delete button, is tapped. */
interface RecentSearchListener {

    fun onDeleteClicked(aRecentSearch: RecentSearch)

    fun onRecentSearchClicked(aRecentSearch: RecentSearch)
}
