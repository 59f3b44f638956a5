package com.dallanor.app.v3.database

import androidx.room.Dao

/** Room access to the stored Category rows; the screens that read them add its queries. */
@Dao
interface CategoryDao
