package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanor.app.v3.model.Trade

/** Room access to the trades kept on the device: the recently viewed ones. */
@Dao
interface TradeDao {

    @Query("SELECT * FROM Trades")
    fun getViewedTrades(): List<Trade>

    /** Keeps [trade]; a trade kept before under the same key is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrade(trade: Trade)

    @Query("DELETE FROM Trades WHERE tradeId IN (:tradeIds)")
    fun deleteTrades(tradeIds: List<Int>)
}
