package com.dallanor.app.v3.feature.home

import com.dallanor.app.v3.model.Trade

/** The trade cards of the home feature of the day; a tap on a card calls [onClick]. */
class FeatureOfTheDayAdapter(onClick: (Trade) -> Unit) : TradeAdapter(true, onClick)
