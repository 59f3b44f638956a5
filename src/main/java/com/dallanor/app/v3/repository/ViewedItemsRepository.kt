package com.dallanor.app.v3.repository

import com.dallanor.app.v3.database.TradeDao
import com.dallanor.app.v3.enums.ExtendedTradeType
import com.dallanor.app.v3.model.Trade
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The recently viewed trades, kept on the device. */
class ViewedItemsRepository(private val tradeDao: TradeDao) {

    fun fetchViewedItems(): List<Trade> = tradeDao.getViewedTrades()

    /** The viewed trades, read once on an io thread. */
    fun getViewedItems(): Observable<List<Trade>> =
            Observable.fromCallable { fetchViewedItems() }.subscribeOn(Schedulers.io())

    /** Keeps [trade] as viewed: the item page calls it for each trade it shows. */
    fun saveViewedItem(trade: Trade) {
        trade.extendedTradeTypeId = ExtendedTradeType.VIEWED_ITEM.itemId
        tradeDao.insertTrade(trade)
    }

    fun removeViewedItems(tradeIds: List<Int>) = tradeDao.deleteTrades(tradeIds)
}
