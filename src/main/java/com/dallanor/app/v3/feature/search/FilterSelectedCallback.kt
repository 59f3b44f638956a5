package com.dallanor.app.v3.feature.search

import com.dallanor.app.v3.enums.FilterType
import com.dallanor.app.v3.enums.LayoutType

/**
 * What the filter drawer asks of the search screen that hosts it: open or clear one filter, go
 * back to the list of filters, switch the results layout, close the drawer, and run a search that
 * had to wait (e.g. for a login).
 */
interface FilterSelectedCallback {

    fun onFilterClicked(aFilterType: FilterType)

    fun clearFilter(aFilterType: FilterType)

    /** Back from a single filter to the list of filters. */
    fun resetFilters()

    fun onLayoutTypeChanged(aLayoutType: LayoutType)

    fun closeFilterDrawer()

    fun clearSearchPending()

    fun runPendingSearch()
}
