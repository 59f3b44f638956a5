package com.dallanor.app.v3.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.dallanor.app.v3.model.CartItem

/** Room access to the local cart. */
@Dao
interface CartDao {

    @Query("SELECT * FROM Cart")
    fun getCartItems(): LiveData<List<CartItem>>

    @Query("DELETE FROM Cart")
    fun clear()
}
