package com.dallanor.app.v3.feature.common

import com.dallanor.app.v3.enums.SortOrderType

/**
 * Told when the user picks a sort order, e.g. in a sort bottom sheet; the list screens implement
 * it to re-sort their results.
 */
interface SortOrderListener {

    fun onSortOrderChanged(aSortOrder: SortOrderType)
}
