package com.dallanor.app.v3.feature.deals

import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.feature.search.SearchResultsAdapter
import com.dallanor.app.v3.feature.search.TradeSelectListener
import com.dallanor.app.v3.model.DisplayTrade

/** The deals as the search shows its results: a tap opens the deal, its watch button watches or unwatches it. */
class DealsAdapter(activity: DealsActivity, layoutType: LayoutType?) :
        SearchResultsAdapter(activity, activity, TradeSelectListener { activity.onTradeAction(it) }, layoutType) {

    fun indexOf(trade: DisplayTrade): Int = getPosition(trade)
}
