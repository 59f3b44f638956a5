package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.database.CartDao
import com.dallanor.app.v3.model.CartItem
import com.dallanor.app.v3.model.CartItemsResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import java.util.concurrent.Executor

/** The cart kept on the device, and its merge into the server's cart. Writes run on [io], off the main thread. */
class CartRepository(private val cartDao: CartDao, private val io: Executor, private val api: BobeApiService) {

    /** The cart kept on the device, grouped by seller. */
    fun getCartItems(): LiveData<Resource<List<CartItem>>> =
            Transformations.map(cartDao.getCartItems()) { items -> Resource.success(items, 200) }

    /** Adds the trades of the local [cartItems] to the signed-in user's server cart. */
    fun syncCartItems(cartItems: List<CartItem>): LiveData<Resource<CartItemsResponse>> =
            NetworkResource.of { api.addItemsToCart(cartItems.flatMap { item -> item.trades.map { it.tradeId } }) }

    fun clear() {
        io.execute { cartDao.clear() }
    }
}
