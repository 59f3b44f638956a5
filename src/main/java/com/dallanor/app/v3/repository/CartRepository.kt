package com.dallanor.app.v3.repository

import com.dallanor.app.v3.database.CartDao
import java.util.concurrent.Executor

/** The cart kept on the device. Writes run on [io], off the main thread. */
class CartRepository(private val cartDao: CartDao, private val io: Executor) {

    fun clear() {
        io.execute { cartDao.clear() }
    }
}
