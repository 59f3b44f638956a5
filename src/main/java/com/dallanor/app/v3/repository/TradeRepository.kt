package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.ItemPageResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The listings (trades) as the item page reads them. */
class TradeRepository(private val api: BobeApiService) {

    /** The item page of [tradeId]: the trade with its seller, shipping, payment options and similar items. */
    fun loadItemPage(tradeId: Int): LiveData<Resource<ItemPageResponse>> =
            object : NetworkResource<ItemPageResponse>() {
                override fun createCall(): LiveData<ApiResponse<ItemPageResponse>> = api.getTrade(tradeId)
            }.asLiveData
}
