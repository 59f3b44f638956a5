package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Query

/** Room access to the cached home data, and the local cart count shown on the home screen. */
@Dao
interface HomeDataDao {

    @Query("SELECT COUNT(*) FROM Cart")
    fun getCartCount(): Int
}
