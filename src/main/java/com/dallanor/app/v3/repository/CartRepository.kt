package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.database.CartDao
import com.dallanor.app.v3.model.CartItem
import com.dallanor.app.v3.model.CartItemsResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import com.dallanor.app.v3.util.ResourceUtils
import java.util.concurrent.Executor

/**
 * The cart, grouped by seller. Logged in it is the server's, and each answer is also kept on the
 * device (the home badge counts it); logged out it is the one kept on the device. Writes to the
 * device run on [io], off the main thread.
 */
class CartRepository(
        private val cartDao: CartDao,
        private val io: Executor,
        private val api: BobeApiService,
        private val session: SessionManager
) {

    fun clear() {
        io.execute { cartDao.clear() }
    }

    fun loadCart(): LiveData<Resource<List<CartItem>>> {
        if (!session.isLoggedIn()) {
            return MutableLiveData(Resource.success(ArrayList(cartDao.getAll()), 200))
        }
        return Transformations.map(kept(api.getCartItems())) { resource ->
            if (ResourceUtils.isSuccess(resource)) {
                Resource.success(ArrayList(resource.response?.cartItems.orEmpty()), resource.code)
            } else {
                @Suppress("UNCHECKED_CAST")
                (resource as Resource<List<CartItem>>)
            }
        }
    }

    fun addToCart(trades: List<Trade>): LiveData<Resource<CartItemsResponse>> = kept(api.addItemsToCart(trades.map { it.tradeId }))

    /** Logged out, the trades leave the cart kept on the device. */
    fun removeTrades(tradeIds: List<Int>): LiveData<Resource<CartItemsResponse>> {
        if (!session.isLoggedIn()) {
            val items = cartDao.getAll()
            items.forEach { item -> item.trades = item.trades.orEmpty().filter { it.tradeId !in tradeIds } }
            keep(items.filter { it.trades.isNotEmpty() })
            return MutableLiveData(Resource.success(null, 200))
        }
        return kept(api.deleteItemsFromCart(tradeIds))
    }

    /** The request as a resource; the cart it answers with is kept on the device. */
    private fun kept(call: LiveData<ApiResponse<CartItemsResponse>>): LiveData<Resource<CartItemsResponse>> =
            Transformations.map(object : NetworkResource<CartItemsResponse>() {
                override fun createCall() = call
            }.asLiveData) { resource ->
                resource.response?.takeIf { ResourceUtils.isSuccess(resource) }?.let { keep(it.cartItems) }
                resource
            }

    private fun keep(items: List<CartItem>) {
        // The primary key is the seller's hash, which the server's answer does not carry.
        items.forEach { it.id = it.hashCode() }
        io.execute {
            cartDao.clear()
            cartDao.insertAll(items)
        }
    }
}
