package com.dallanor.app.v3.repository

import com.dallanor.app.v3.database.TradeDao
import com.dallanor.app.v3.model.Trade

/** The recently viewed trades, kept on the device. */
class ViewedItemsRepository(private val tradeDao: TradeDao) {

    fun fetchViewedItems(): List<Trade> = tradeDao.getViewedTrades()
}
