package com.dallanor.app.v3.database

import androidx.room.Dao

/** Room access to the stored Country rows; the screens that read them add its queries. */
@Dao
interface CountryDao
