package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Query
import com.dallanor.app.v3.model.Trade

/** Room access to the trades kept on the device: the recently viewed ones. */
@Dao
interface TradeDao {

    @Query("SELECT * FROM Trades")
    fun getViewedTrades(): List<Trade>
}
