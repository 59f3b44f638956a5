package com.dallanor.app.v3.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanor.app.v3.model.CartItem

/** Room access to the local cart: one row per seller with the trades bought from them. */
@Dao
interface CartDao {

    @Query("SELECT * FROM Cart")
    fun observeCartItems(): LiveData<List<CartItem>>

    @Query("DELETE FROM Cart")
    fun clear()

    @Query("SELECT * FROM Cart")
    fun getCartItems(): List<CartItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<CartItem>)
}
