package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Query

/** Room access to the local cart. */
@Dao
interface CartDao {

    @Query("DELETE FROM Cart")
    fun clear()
}
