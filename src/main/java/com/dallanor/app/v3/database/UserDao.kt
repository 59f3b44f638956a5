package com.dallanor.app.v3.database

import androidx.room.Dao
import androidx.room.Query
import com.dallanor.app.v3.model.User

/** Room access to the stored User rows; the screens that read them add its queries. */
@Dao
interface UserDao {

    /** The signed-in user, stored at login; null when none is. */
    @Query("SELECT * FROM User LIMIT 1")
    fun getUser(): User?
}
