package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.database.CartDao
import com.dallanor.app.v3.model.CartItem
import com.dallanor.app.v3.model.CartItemsResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import com.dallanor.app.v3.util.ResourceUtils
import java.util.concurrent.Executor

/**
 * The cart kept on the device: a signed-in user's cart as the server last returned it, a guest's
 * as added here. Reads and writes run on [io], one after the other, off the main thread; the cart
 * screen reads a guest's cart on the main thread.
 */
class CartRepository(
        private val cartDao: CartDao,
        private val io: Executor,
        private val api: BobeApiService,
        private val session: SessionManager
) {

    private val inCart = MutableLiveData(false)

    /** Whether the trade last passed to [refreshCartState] is in the cart. */
    fun getInCart(): LiveData<Boolean> = inCart

    fun refreshCartState(tradeId: Int) {
        io.execute { inCart.postValue(cartDao.getCartItems().any { item -> item.trades.orEmpty().any { it.tradeId == tradeId } }) }
    }

    /** Signed in: the server's cart takes the trades; a guest's trades go in the device's cart. */
    fun addToCart(trades: List<Trade>): LiveData<Resource<CartItemsResponse>> {
        if (!session.isLoggedIn()) {
            io.execute {
                for (trade in trades) {
                    val item = cartDao.getCartItems().firstOrNull { it.seller?.userId == trade.userId }
                            ?: CartItem(User().apply { userId = trade.userId; alias = trade.userAlias }, mutableListOf())
                    cartDao.insertAll(listOf(CartItem(item.seller, item.trades.orEmpty().filter { it.tradeId != trade.tradeId } + trade)))
                }
            }
            return MutableLiveData()
        }
        return stored { api.addItemsToCart(trades.map { it.tradeId }) }
    }

    /** The cart grouped by seller: the server's when signed in, else the device's. */
    fun loadCart(): LiveData<Resource<List<CartItem>>> {
        if (!session.isLoggedIn()) {
            return MutableLiveData(Resource.success(ArrayList(cartDao.getCartItems()), 200))
        }
        return Transformations.map(stored { api.getCartItems() }) { resource ->
            if (ResourceUtils.isSuccess(resource)) {
                Resource.success(ArrayList(resource.response?.cartItems.orEmpty()), resource.code)
            } else {
                @Suppress("UNCHECKED_CAST")
                (resource as Resource<List<CartItem>>)
            }
        }
    }

    /** Signed in: the server's cart drops the trades; a guest's leave the device's cart. */
    fun removeTrades(tradeIds: List<Int>): LiveData<Resource<CartItemsResponse>> {
        if (!session.isLoggedIn()) {
            removeFromLocalCart(tradeIds)
            return MutableLiveData()
        }
        return removeFromCart(tradeIds)
    }

    fun removeFromCart(tradeIds: List<Int>): LiveData<Resource<CartItemsResponse>> =
            stored { api.deleteItemsFromCart(tradeIds) }

    /** The cart kept on the device, grouped by seller, now and after each change. */
    fun getCartItems(): LiveData<Resource<List<CartItem>>> =
            Transformations.map(cartDao.observeCartItems()) { items -> Resource.success(items, 200) }

    /** After a login: the trades of the device's [cartItems] go into the user's server cart. */
    fun syncCartItems(cartItems: List<CartItem>): LiveData<Resource<CartItemsResponse>> =
            stored { api.addItemsToCart(cartItems.flatMap { item -> item.trades.orEmpty().map { it.tradeId } }) }

    fun removeFromLocalCart(tradeIds: List<Int>) {
        io.execute {
            val items = cartDao.getCartItems().map { CartItem(it.seller, it.trades.orEmpty().filter { trade -> trade.tradeId !in tradeIds }) }
            cartDao.clear()
            cartDao.insertAll(items.filter { it.trades.isNotEmpty() })
        }
    }

    fun clear() {
        io.execute { cartDao.clear() }
    }

    /** The server's answer, stored as the device's cart before the caller sees it. */
    private fun stored(call: () -> LiveData<ApiResponse<CartItemsResponse>>): LiveData<Resource<CartItemsResponse>> =
            Transformations.map(object : NetworkResource<CartItemsResponse>() {
                override fun createCall() = call()
            }.asLiveData) { resource ->
                val cart = resource.response?.cartItems
                if (ResourceUtils.isSuccess(resource) && cart != null) {
                    io.execute {
                        cartDao.clear()
                        cartDao.insertAll(cart.map { CartItem(it.seller, it.trades) })
                    }
                }
                resource
            }
}
