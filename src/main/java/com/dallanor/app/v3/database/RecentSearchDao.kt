package com.dallanor.app.v3.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanor.app.v3.model.RecentSearch

/**
 * Room access to the stored RecentSearch rows. A search saved again replaces the stored one with
 * the same id (same term and category), so it moves up to the newest.
 */
@Dao
interface RecentSearchDao {

    /** Newest first; seller searches carry the oldest time, so they come last. */
    @Query("SELECT * FROM recentSearchesData ORDER BY recentSearchCreatedTime DESC")
    fun getRecentSearches(): LiveData<List<RecentSearch>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearch: RecentSearch)

    @Delete
    fun delete(recentSearch: RecentSearch)

    @Query("DELETE FROM recentSearchesData")
    fun clear()
}
