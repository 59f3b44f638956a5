package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Query

/** Room access to the cached home data, and the local cart count shown on the home screen. */
@Dao
interface HomeDataDao {

    /** The trades of each seller's row of the cart, as stored (TradeListConverter's JSON). */
    @Query("SELECT trades FROM Cart")
    fun getCartTrades(): List<String?>

    /** The items in the cart, of all its sellers. */
    fun getCartCount(): Int = getCartTrades().sumOf { TradeListConverter.toTradeList(it).orEmpty().size }
}
