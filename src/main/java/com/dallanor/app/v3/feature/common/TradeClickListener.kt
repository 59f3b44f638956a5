package com.dallanor.app.v3.feature.common

import com.dallanor.app.v3.model.Trade

/**
 * Told when the user taps a trade in a list or on a detail screen; the screens that show trades
 * implement it to open the item.
 */
interface TradeClickListener {

    fun onTradeClick(trade: Trade)
}
