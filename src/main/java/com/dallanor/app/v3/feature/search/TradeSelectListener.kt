package com.dallanor.app.v3.feature.search

import com.dallanor.app.v3.model.Trade

/** Told when the watch button of a result row is tapped. */
fun interface TradeSelectListener {

    fun onTradeSelected(aTrade: Trade)
}
