package com.dallanor.app.v3.repository

import com.dallanor.app.v3.database.UserDao
import com.dallanor.app.v3.model.User
import io.reactivex.Maybe

/** The signed-in user as stored on the device. */
class UserRepository(private val userDao: UserDao) {

    /** The stored user, or nothing when no user is stored. */
    fun getUser(): Maybe<User> = Maybe.fromCallable { userDao.getUser() }
}
